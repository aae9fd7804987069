package com.renviren.android.rockidentifier.app.base.activities

import android.app.Activity
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity

/**
 * Base of the main screen: the ad calls that module screens make with their module name, and a
 * hook told when a module's flow has completed.
 */
abstract class BaseMainActivity : AppCompatActivity() {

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
        match: Boolean?,
        adFrequencyKey: String?,
        afterShow: Runnable?
    )

    abstract fun preloadAds(moduleName: String, activity: Activity)
}
