package app.dashboard

import app.remoteconfig.RemoteConfig
import android.content.DialogInterface
import android.util.Log
import androidx.appcompat.app.AppCompatActivity

/**
 * After every Nth recorded paywall open, shows an extra paywall dialog
 * before continuing with the wrapped runnable.
 *
 * - Call [onInterstitialDismissed] with whether THIS paywall was actually shown (not blocked/skipped)
 * - Then call [wrapWithInterstitial] to get the Runnable to run
 */
object InterstitialAfterPaywall {

    private const val TAG                = "MYM_Adapty"
    private var paywallOpenCount         = 0
    private var pendingInterstitial      = false

    private var resetCounterWhenDone = true

    /**
     * Read by PaywallDialogFragment.showPaywall to skip a paywall requested with
     * toShowInterAfterPaywall.
     */
    private var interstitialShown = false


    /**
     * Wraps [paywallRunnable] with an interstitial check.
     * The interstitial decision is deferred until the wrapped runnable actually runs,
     * so it is based on the current paywallOpenCount.
     * If the interstitial doesn't fire, [paywallRunnable] is called directly.
     */
    fun wrapWithInterstitial(
        activity: AppCompatActivity,
        placement: String,
        paywallRunnable: Runnable?
    ): Runnable {
        val remoteValues                       = RemoteConfig.values
        val isInterAfterPaywallEnable = remoteValues.getBoolean("inters_after_paywall_enabled")
        // Remote config controls this feature: an enable flag and how many recorded opens must
        // pass before the extra paywall.
        val paywallOpenFrequency               = remoteValues.getLong("inters_after_paywall_frequency")

        Log.d(TAG, "intersAfterPaywallEnable: $isInterAfterPaywallEnable")

        return if (isInterAfterPaywallEnable) {
            Runnable {
                showInterstitial(paywallOpenFrequency, activity, placement, paywallRunnable)
            }
        } else {
            // When disabled, the runnable is returned unwrapped (an empty one for null).
            paywallRunnable ?: Runnable {}
        }
    }

    private fun showInterstitial(
        paywallOpenFrequency: Long,
        activity: AppCompatActivity,
        placement: String,
        paywallRunnable: Runnable?
    ) {

        // The check uses exact equality: with frequency 3, the extra paywall fires only when the
        // count is exactly 3 and an open is pending.
        if (pendingInterstitial && paywallOpenCount.toLong() == paywallOpenFrequency) {

            Log.d(TAG, "inters_after_paywall_open_$paywallOpenFrequency")
            // The flag is set before the dialog is shown, so any paywall shown during this flow
            // sees it.
            interstitialShown = true

            val onFinished = Runnable {
                onInterstitialFinished(paywallRunnable)
            }
            showPaywall(activity, placement, paywallOpenFrequency, onFinished)

        } else {
            Log.d(TAG, "inters_after_paywall_skip")
            interstitialShown = false
            paywallRunnable?.run()
        }

        // Cleared on both branches, so each recorded open drives at most one decision. In the skip
        // branch, paywallRunnable has already run by now.
        pendingInterstitial = false
    }

    private fun onInterstitialFinished(paywallRunnable: Runnable?) {
        if(resetCounterWhenDone) {
            paywallOpenCount = 0
        }
        // The wrapped paywall runs only after the extra paywall dialog is dismissed.
        paywallRunnable?.run()
    }

    private fun showPaywall(
        activity: AppCompatActivity,
        placement: String,
        paywallOpenFrequency: Long, onFinished: Runnable
    ) {

        AdaptyDialogHelper(activity, placement).showWithChecks(
            tag = "after_inters_paywall_$paywallOpenFrequency",
            depth = null,
            isPersistent = false,
            isShowLoadingPage = false,
            callback = null,
            dismissListener = DialogInterface.OnDismissListener { dialogInterface ->
                onPaywallDismissed(onFinished, dialogInterface)
            }
        )
    }

    private fun onPaywallDismissed(
        afterCloseAds: Runnable,
        dialogInterface: DialogInterface?
    ) {
        Log.d(TAG, "inters_after_paywall_dismiss")
        afterCloseAds.run()
    }

    /**
     * Increments the open counter and marks an interstitial as pending.
     * @param contentShown true if paywall content will actually appear.
     */
    fun onInterstitialDismissed(contentShown: Boolean) {
        // Blocked or skipped paywalls neither count nor mark an interstitial as pending.
        if (!contentShown) return
        paywallOpenCount++
        pendingInterstitial = true
    }

    fun wasInterstitialShown(): Boolean = interstitialShown
}
