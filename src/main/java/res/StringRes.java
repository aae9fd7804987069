/*
 * Constants for string resource ids used outside the R package: an exit hint, a share chooser
 * title, two revenue event strings, the story texts, the static notification title and text, and
 * three ad SDK set-up strings.
 */
package res;

import com.renviren.android.rockidentifier.R;

public final class StringRes {
    public static final int press_back_again_to_exit = R.string.press_back_again_to_exit;
    public static final int share_chooser_title = R.string.share_chooser_title;
    public static final int revenue_event_5 = R.string.revenue_event_5;
    public static final int revenue_event_100 = R.string.revenue_event_100;
    /**
     * Each story theme has two texts, matching the two images for that theme in ImageRes.
     */
    public static final int story_gemstone_text_1 = R.string.story_gemstone_text_1;
    public static final int story_gemstone_text_2 = R.string.story_gemstone_text_2;
    public static final int story_rock_text_1 = R.string.story_rock_text_1;
    public static final int story_rock_text_2 = R.string.story_rock_text_2;
    public static final int story_metal_text_1 = R.string.story_metal_text_1;
    public static final int story_metal_text_2 = R.string.story_metal_text_2;
    public static final int static_notification_title = R.string.static_notification_title;
    public static final int static_notification_text = R.string.static_notification_text;
    public static final int applovin_api_key = R.string.applovin_api_key;
    public static final int applovin_interstitial_zone = R.string.applovin_interstitial_zone;
    public static final int applovin_app_id = R.string.applovin_app_id;
}
