/*
 * Configures the launch screen by supplying BaseStartActivity with a splash icon, ad, analytics
 * and subscription keys, and the screens to open next: MainActivity, with OnboardingActivity as
 * the premium screen. The splash ad depends on SessionCounter.sessionCount, which MyApplication
 * initializes before this screen exists. splashConfig, splashListener and splashAd are getters, so
 * each read builds a new object. UserStats is loaded when the splash starts, and ad revenue
 * reported at the end of the splash is logged through ShareHelper.
 */
package com.renviren.android.rockidentifier.app.activities

import adcontrol.AdsHandler
import ads.SplashFinishedListener
import ads.AdUnit
import adunits.AppOpenConfig
import adunits.InterstitialConfig
import android.os.Bundle
import subscription.SubscriptionObserver
import com.renviren.android.rockidentifier.R
import com.renviren.android.rockidentifier.app.base.activities.SplashConfig
import com.renviren.android.rockidentifier.app.base.activities.BaseStartActivity
import com.renviren.android.rockidentifier.app.onboarding.OnboardingActivity
import app.util.SessionCounter
import app.util.ShareHelper
import res.ImageRes
import res.StringRes
import screen.ScreenUtils
import tracking.UserStats

class StartActivity : BaseStartActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ScreenUtils.setupStartScreen(this)
    }
    override val splashConfig: SplashConfig
        get() = SplashConfig(this)
            .iconResId(ImageRes.ic_banner)

    override val applovinKey: String?
        get() = "applovin_app_id"

    fun getApplovinApiKeyResId(): Int? {
        return StringRes.applovin_api_key
    }

    fun getApplovinInterstitialZoneResId(): Int {
        return StringRes.applovin_interstitial_zone
    }
    override val mainActivityClass: Class<*> = MainActivity::class.java

    override val adaptyPlacement = "placement"

    override val adMostKey: String
        get() = "admost_app_id"
    override val appName: String?
        get() = "premium"
    override val appNameResId: Int? = R.string.adapty_public_key
    override val oneSignalAppNameRes: Int? = R.string.onesignal_app_id
    override val adjustTokenRes: Int = R.string.adjust_app_token
    override val subscriptionObserver: SubscriptionObserver? = null

    /**
     * Empty: the consent result needs nothing more on this screen.
     */
    override fun onConsentResult(shown: Boolean) {
    }
    fun getApplovinAppIdResId(): Int? {
        return  StringRes.applovin_app_id
    }

    override fun onSplashStart() {
        UserStats(this).load()

    }

    override val premiumActivityClass: Class<*>?
        get() = OnboardingActivity::class.java

    override val revenueAdPlacement: String? = "nnoxf3"
    override val splashListener: SplashFinishedListener?
        get() = object: SplashFinishedListener {
            override fun onFinished(ecpm: Double?) {
                ecpm?.let {
                    ShareHelper.logAdRevenue(this@StartActivity, it)
                }
            }
        }

    override val splashAd: AdUnit?
        get() {
        // Example: session 1 shows no splash ad, session 2 gets an interstitial config, and any
        // other count, such as 3 or 10, gets an app-open config. All three cases use the same
        // "app_open_start_enable" key.
        return when (SessionCounter.sessionCount) {
            1 -> null
            2 -> InterstitialConfig("app_open_start_enable")
                .withApplovinKeys("applovin_app_id", "applovin_inters_zone_id")
            else -> AppOpenConfig("app_open_start_enable")
                .withApplovinKeys("applovin_app_id", "applovin_app_open_zone_id")

        }
    }

    fun getAdsHandler(): AdsHandler? {
        return null
    }



}
