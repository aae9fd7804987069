package com.renviren.android.rockidentifier.app.activities

import adcontrol.AdsHandler
import ads.AdLoadListener
import ads.AdUnit
import adunits.AppOpenConfig
import adunits.InterstitialConfig
import android.os.Bundle
import banner.BannerBuilder
import com.renviren.android.rockidentifier.app.base.activities.BaseStartActivity
import com.renviren.android.rockidentifier.app.onboarding.OnboardingActivity
import app.util.SessionCounter
import app.util.ShareHelper
import res.ImageRes
import res.StringRes
import screen.ScreenUtils
import tools.UserStats

class StartActivity : BaseStartActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ScreenUtils.setupStartScreen(this)
    }
    override fun getBannerBuilderEntity(): BannerBuilder {
        return BannerBuilder(this)
            .iconResId(ImageRes.ic_banner)
    }

    override fun getCrossPromoRandomKey(): String? {
        return "applovin_app_id"
    }

    override fun getApplovinApiKeyResId(): Int? {
        return StringRes.applovin_api_key
    }

    override fun getApplovinInterstitialZoneResId(): Int {
        return StringRes.applovin_interstitial_zone
    }
    /**
     * The base start flow receives MainActivity as its main screen and OnboardingActivity as its
     * onboarding entry.
     */
    override fun getMainActivityClass() = MainActivity::class.java

    override fun getPlacementIds() = "placement"

    override fun getAdmostAppIdKey(): String {
        return "admost_app_id"
    }
    override fun getInitConfigKey(): String? {
        return "premium"
    }

    /**
     * Empty, so no extra listeners are added whatever switchMain is.
     */
    override fun addSdkInitiatedListeners(switchMain: Boolean) {
    }
    override fun getApplovinAppIdResId(): Int? {
        return  StringRes.applovin_app_id
    }

    override fun waitForGoogleIdResultTrigger() {
        UserStats(this).load()

    }

    override fun onboardingEntry(): Class<*> {
        return OnboardingActivity::class.java
    }

    override fun getMetaAppId()="nnoxf3"
    override fun getAdLoadListener(): AdLoadListener {
        return object: AdLoadListener {
            override fun onAdRevenuePaid(ecpm: Double?) {
                // A null eCPM is not logged.
                ecpm?.let {
                    ShareHelper.logAdRevenue(this@StartActivity, it)
                }
            }
        }
    }

    /**
     * Picks the start ad from the session count. Session 1 shows none and session 2 an
     * interstitial. Any other count, including 0, gets an app-open ad.
     */
    override fun getAdConfigs(): AdUnit? {
        val key = SessionCounter.sessionCount
        return when (key) {
            1 -> null
            2 -> InterstitialConfig("app_open_start_enable")
                .withApplovinKeys("applovin_app_id", "applovin_inters_zone_id")
            else -> AppOpenConfig("app_open_start_enable")
                .withApplovinKeys("applovin_app_id", "applovin_app_open_zone_id")

        }
    }

    override fun getAdsHandler(): AdsHandler? {
        return null
    }



}
