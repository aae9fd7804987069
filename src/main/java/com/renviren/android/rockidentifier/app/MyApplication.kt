/*
 * Sets up process-wide state once, before any activity starts, by keeping a static reference to
 * itself and configuring shared components through their builders. Order matters here:
 * super.onCreate runs first, then the instance is stored, then SessionCounter is started ahead of
 * everything that may read the session count. After that come notifications, overlay, the module
 * options, stories and the our-apps manager, and last the paywall handler, which is told which
 * screens to skip. Remote-config defaults are supplied separately through getInitialValues as a
 * fresh map, so changes to the returned map do not touch the shared defaults.
 */
package com.renviren.android.rockidentifier.app

import android.app.Activity
import app.base.AppBase
import com.renviren.android.rockidentifier.app.activities.StartActivity
import com.renviren.android.rockidentifier.app.base.othersapps.MymOurAppsManager
import com.renviren.android.rockidentifier.app.base.othersapps.OurAppsBase
import com.renviren.android.rockidentifier.app.base.staticnotification.MymStaticNotification
import com.renviren.android.rockidentifier.app.onboarding.OnboardingActivity
import com.renviren.android.rockidentifier.app.periodicnotification.PeriodicNotification
import detection.DetectionModule
import app.util.ConfigDefaults
import app.util.SessionCounter
import identification.IdentificationModule
import overlay.OverlayStyle
import app.dashboard.PaywallOnResumeHandler
import res.ColorRes
import res.ImageRes
import res.StringRes
import app.story.config.StoryConfig
import storytemplates.StoryTemplates
import java.util.HashMap

class MyApplication: AppBase() {
    /**
     * The remote-config defaults, copied from the one shared map of ConfigDefaults.
     */
    override fun getInitialValues(): HashMap<String, Any?> =
        HashMap(ConfigDefaults.getOrCreateDefaults())

    companion object {
        // Holds the running application once onCreate has run; reading it earlier throws
        // UninitializedPropertyAccessException.
        lateinit var instance: MyApplication
    }
    override fun onCreate() {
        super.onCreate()
        // Stored right after super.onCreate so any code that runs later in this process can reach
        // the application through the companion.
        instance=this


        // StartActivity.splashAd reads SessionCounter.sessionCount. Application.onCreate runs
        // before any activity, so the count is ready when the start screen asks.
        SessionCounter.init(this)


        MymStaticNotification.Builder(this, StringRes.static_notification_title, StringRes.static_notification_text)
            .smallIcon(ImageRes.ic_notification)
            .build()
        PeriodicNotification.Builder(this)
            .smallIcon(ImageRes.ic_notification)
            .activityToOpen(StartActivity::class.java)
            .build()
        OverlayStyle.Builder(this)
            .color(android.R.color.black,100)
            .build()

        IdentificationModule.Options.Builder(this)
            .build()

        DetectionModule.Options.Builder(this)
            .build()

        StoryConfig.Options.Builder(this)
            .mainColor(ColorRes.stories_primary)
            .secondaryColor(ColorRes.stories_secondary)
            .initialJsonPlaceHolder(StoryTemplates.INITIAL_JSON)
            .defaultJsonPlaceHolder(StoryTemplates.DEFAULT_JSON)
            .build()

        MymOurAppsManager.setup(this)
            .ourAppsBase(OurAppsBase.RENVIREN)
            .startActionIconResId(ImageRes.ic_our_apps_action)
            .headerTitleResId(ColorRes.our_apps_header)

        // The start and onboarding screens are passed as activities to skip, together with the
        // "placement" name, when the paywall handler is created below.
        val activitiesToSkip = mutableListOf<Class<out Activity>>(StartActivity::class.java,OnboardingActivity::class.java)

        // Initialize auto-show paywall handler
        PaywallOnResumeHandler(this, "placement", activitiesToSkip)

    }
}
