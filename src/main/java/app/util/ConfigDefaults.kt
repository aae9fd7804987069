/*
 * Supplies default values for remote-configuration keys: ad network identifiers, feature toggles,
 * per-screen ad and subscription flags, and rating, notification, tutorial and paywall settings.
 * The map is built on the first call to getOrCreateDefaults and cached in the companion. Every
 * later call returns that same mutable instance, so a change made by one caller is seen by all
 * others.
 */
package app.util

class ConfigDefaults {
    companion object {
        private var defaults: HashMap<String, Any>? = null

        fun getOrCreateDefaults(): HashMap<String, Any> {
            // Built only on the first request; values mix Boolean, Int and String, so readers must
            // cast each value to the type its key holds.
            if (defaults == null) {
                defaults = HashMap<String, Any>().also {
                    // Ads settings
                    it["admost_app_id"] = "YOUR_ADMOST_APP_ID"

                    it["applovin_app_id"] = "YOUR_APPLOVIN_SDK_KEY"
                    it["applovin_app_open_zone_id"] = "YOUR_APPLOVIN_APP_OPEN_ZONE_ID"
                    it["applovin_inters_zone_id"] = "YOUR_APPLOVIN_INTERS_ZONE_ID"
                    it["applovin_native_zone_id"] = "YOUR_APPLOVIN_NATIVE_ZONE_ID"

                    it["microsoft_clarity_project_id"] = "YOUR_CLARITY_PROJECT_ID"

                    // Feature toggles
                    it["tutorial_enable"] = true
                    it["app_open_start_enable"] = true

                    it["tutorial_inters_enable"] = true
                    it["main_inters_enable"] = true
                    it["inters_frequency_key"] = 3

                    // Mechanic settings
                    it["image_identifier_inters_enabled"] = true
                    it["image_identifier_native_enabled"] = true
                    it["image_identifier_banner_enabled"] = true
                    it["image_identifier_subscription_enabled"] = false

                    it["metal_detector_inters_enabled"] = true
                    it["metal_detector_native_enabled"] = true
                    it["metal_detector_banner_enabled"] = true
                    it["metal_detector_subscription_enabled"] = false

                    it["story_inters_enabled"] = true
                    it["story_native_enabled"] = true
                    it["story_banner_enabled"] = true
                    it["story_subscription_enabled"] = false

                    // Rate enable
                    it["rate_enable"] = true
                    it["min_rate_limit_to_go_store"] = 4

                    // Notif
                    it["notif_enable"] = true
                    // Given in minutes: 1440 is 24 hours.
                    it["notif_mins"] = 1440

                    it["notif_title"] = "\uD83D\uDC8EIdentify your gem"
                    it["notif_ticker"] = "\uD83D\uDC8EIdentify your gem"
                    it["notif_content"] = "\uD83D\uDCB0 Understand its value"

                    // App
                    it["published"] = false

                    // Tutorial
                    it["tutorial_button_appearance"] = "solid"

                    it["subscription_redirecting_enable"] = true

                    // Ads
                    it["false_key"] = false

                    it["true_key"] = true
                    it["inters_after_paywall_enabled"] = true
                    it["inters_after_paywall_frequency"] = 1
                    it["paywall_on_resume_enabled"] = true
                    it["paywall_on_resume_frequency"] = 1

                    // Notifications
                    it["notif_permission"] = "main"
                }
            }

            // Non-null here because the branch above assigns whenever the field is null.
            return defaults!!
        }
    }
}
