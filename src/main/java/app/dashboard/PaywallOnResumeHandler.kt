/*
 * Decides, each time the whole app comes to the foreground, whether to show the on-resume paywall.
 * Activity lifecycle callbacks track the most recent activity and whether an ad activity was just
 * paused, and a ProcessLifecycleOwner observer calls tryShowOnResume on ON_START. That method runs
 * a chain of skip checks, then uses remote config values for enablement and frequency. Finally it
 * hands off to AdaptyDialogHelper with the loading page disabled.
 */
package app.dashboard

import app.remoteconfig.RemoteConfig
import app.ads.AdActivityChecker
import app.utils.ActivityUtils
import app.permission.PermissionActivityChecker
import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleObserver
import app.paywall.AdaptyHelper
import com.android.billingclient.api.ProxyBillingActivity
import com.android.billingclient.api.ProxyBillingActivityV2

class PaywallOnResumeHandler(
    application: Application,
    private val placement: String,
    private val noAdActivities: List<Class<*>>
) : LifecycleObserver {

    /**
     * Latest activity seen in the created, started or resumed callbacks; it is not cleared on
     * destroy, so the checks below guard it with isFinishingOrDestroyed.
     */
    private var currentActivity: Activity? = null
    /**
     * Cleared when an ad activity pauses and set again on any activity resume. The process
     * ON_START comes before the returning activity's resume, so a return to the foreground right
     * after leaving an ad activity is skipped.
     */
    private var interstitialShowable: Boolean = true
    /**
     * Counts eligible starts since the paywall last showed; reset to 0 each time it shows.
     */
    private var resumeCount = 0

    init {
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                currentActivity = activity
            }
            override fun onActivityStarted(activity: Activity) {
                currentActivity = activity
            }
            override fun onActivityResumed(activity: Activity) {
                currentActivity = activity
                interstitialShowable = true
            }
            override fun onActivityPaused(activity: Activity) {
                if (AdActivityChecker.isAdActivity(activity)) {
                    interstitialShowable = false
                }
            }
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })

        // ProcessLifecycleOwner emits ON_START once when the app as a whole becomes visible, not
        // once per activity, so the paywall is considered once per return to the foreground.
        LifecycleEventObserver { _, event ->
            onLifecycleEvent(event)
        }.also {
            ProcessLifecycleOwner.get().lifecycle.addObserver(it)
        }
    }

    private fun onLifecycleEvent(event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_START -> tryShowOnResume()
            else -> {}
        }
    }


    private fun isGooglePlayPurchaseShowing(): Boolean {
        return AdaptyHelper.isPurchaseInProgress()
    }


    /**
     * True while the last-used paywall dialog kind is showing, so a new start does not stack a
     * second paywall.
     */
    private fun isSubscriptionDialogShowing(): Boolean {
        return AdaptyDialogHelper.isDashboardMode()
    }

    /**
     * Each skip check logs and returns without touching resumeCount, so skipped starts do not
     * count toward the frequency.
     */
    private fun tryShowOnResume() {
        if (!interstitialShowable) {
            log("On Resume Paywall skipped - on inters !showable")
            return
        }
        if (ActivityUtils.isFinishingOrDestroyed(currentActivity)) {
            log("On Resume Paywall skipped - invalid currentActivity")
            return
        }
        if (currentActivity?.let { PermissionActivityChecker.isPermissionActivity(it) } == true) {
            log("On Resume Paywall skipped - ted permission activity")
            return
        }
        if (currentActivity?.let { AdActivityChecker.isAdActivity(it) } == true) {
            log("On Resume Paywall skipped - Ads activity!")
            return
        }

        if (currentActivity != null
            && (currentActivity is ProxyBillingActivity
            || currentActivity is ProxyBillingActivityV2)) {
            log("On Resume Paywall skipped - Proxy billing activity!")
            return
        }
        if (currentActivity != null && currentActivity !is AppCompatActivity) {
            log("On Resume Paywall skipped - Activity is not AppCompatActivity!")
            return
        }
        if (isGooglePlayPurchaseShowing()) {
            log("On Resume Paywall skipped - Google Play Purchase dialog showing!")
            return
        }
        if (isSubscriptionDialogShowing()) {
            log("On Resume Paywall skipped - Subscription dialog showing!")
            return
        }
        if (currentActivity != null && noAdActivities.contains(currentActivity!!.javaClass)) {
            log("On Resume Paywall skipped - Without Ad activity")
            return
        }

        // The block flag is consumed here: one blocked start clears it, so only the next eligible
        // start is skipped. Because it is checked after the other skips, it stays set through
        // starts skipped for those reasons.
        if (PaywallBlockState.isBlocked()) {
            log("On Resume Paywall isBlock")
            PaywallBlockState.setBlocked(false)
            return
        }

        // Worked frequency: with 3, starts one and two are skipped, and the third shows and resets
        // the count; with 0 or 1, every enabled start shows, since resumeCount is at least 1.
        val enabled = RemoteConfig.values.getBoolean("paywall_on_resume_enabled")
        val frequency = RemoteConfig.values.getLong("paywall_on_resume_frequency")
        if (enabled) {
            resumeCount++
            if (resumeCount >= frequency) {
                resumeCount = 0
                log("On Resume Paywall can show")
                showPaywall()
            } else {
                log("On Resume Paywall skipped for frequency! ($resumeCount/$frequency)")
            }
        } else {
            log("On Resume Paywall not enabled!")
        }
    }

    /**
     * A plain Activity or a finishing one gets nothing. The empty dismiss listener ignores the
     * close, and without a loading page the paywall shows as soon as it is cached or fetched.
     */
    private fun showPaywall() {
        if (ActivityUtils.isFinishingOrDestroyed(currentActivity)) return
        val appCompatActivity = currentActivity as? AppCompatActivity ?: return
        AdaptyDialogHelper(appCompatActivity, placement).show(
            tag = "on_resume",
            depth = null,
            isShowLoadingPage = false,
            callback = null,
            dismissListener = { }
        )
    }

    private fun log(message: String) {
        Log.d("MYM_Adapty", message)
    }
}
