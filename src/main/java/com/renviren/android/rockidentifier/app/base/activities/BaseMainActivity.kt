package com.renviren.android.rockidentifier.app.base.activities

import android.app.Activity
import android.os.Bundle
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import app.permission.PermissionActivityChecker
import app.remoteconfig.RemoteConfig

/**
 * Base of the main screen: the ad calls that module screens make with their module name, a hook
 * told when a module's flow has completed, and the notification permission when "notif_permission"
 * is "main".
 */
abstract class BaseMainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // As the onboarding asks for "" and "onboarding"; the answer, granted or not, changes nothing here.
        if (RemoteConfig.getString("notif_permission") == "main") {
            PermissionActivityChecker.requestNotificationPermission(this, object : PermissionActivityChecker.Callback {
                override fun onResult(granted: Boolean) {}
            }, false)
        }
    }

    interface CompletionCallback {
        fun onCompleted()
    }

    protected var completionCallback: CompletionCallback? = null
        private set

    fun setCompletionCallback(callback: CompletionCallback) {
        completionCallback = callback
    }

    abstract fun showBannerAd(
        moduleName: String,
        activity: Activity,
        remoteConfigEnableKey: String,
        adWrapper: LinearLayout?,
        loading: LinearLayout?,
        error: LinearLayout?
    )

    abstract fun showNativeAd(
        moduleName: String,
        activity: Activity,
        remoteConfigEnableKey: String,
        adWrapper: LinearLayout?,
        loading: LinearLayout?,
        error: LinearLayout?
    )

    abstract fun showInterstitialAd(
        moduleName: String,
        activity: Activity,
        remoteConfigEnableKey: String,
        force: Boolean?,
        adFrequencyKey: String?,
        afterShow: Runnable?
    )

    abstract fun preloadAds(moduleName: String, activity: Activity)
}
