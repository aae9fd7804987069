/*
 * Shows a subscription paywall for one activity and placement, picking either a fragment-based
 * dialog or a custom dialog based on whether the fetched paywall has a view configuration. Callers
 * go through show or showWithChecks. These run gating checks, can put up a full-screen loading
 * dialog, and fetch the paywall if AdaptyHelper has none cached. Every route ends in
 * controlPaywall, which reads the cached paywall and forwards it to showAdaptyOrCustomDialog; with
 * a loading page, a five-second countdown timer makes those calls. The instance fields tie the
 * loading dialog, timer and timeout together, while the companion's mode records which dialog kind
 * was shown last across all instances.
 */
package app.dashboard

import android.app.Activity
import android.content.DialogInterface
import android.os.CountDownTimer
import android.util.Log
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import app.extensions.launchWhenResumed
import app.extensions.makeFullscreen
import app.paywall.AdaptyHelper
import app.paywall.StringResources
import app.premium.AdGate
import app.premium.PaywallCallback
import com.adapty.models.AdaptyPaywall
import app.databinding.DialogPaywallBinding
import app.config.PaywallConfig
import app.theme.ThemeResources
import app.utils.ActivityUtils

class AdaptyDialogHelper(
    private val activity: Activity,
    private val placement: String
) {

    /**
     * Shared by every instance: mode is overwritten by whichever helper last showed a dialog, so
     * isDashboardMode answers only for that most recent kind.
     */
    companion object {
        private var mode: DialogMode = DialogMode.DASHBOARD

        /**
         * Reports whether the dialog of the last-used kind is showing, by asking
         * PaywallDialogFragment in DASHBOARD mode and AdaptyPaywallDialog otherwise; before any
         * dialog is shown, the default DASHBOARD applies.
         */
        fun isDashboardMode(): Boolean {
            return when (mode) {
                DialogMode.DASHBOARD -> PaywallDialogFragment.isShowing()
                else -> AdaptyPaywallDialog.isShown()
            }
        }
    }

    enum class DialogMode {
        DASHBOARD,
        CUSTOM
    }

    /**
     * Handed to the shown paywall so it can close this helper's loading dialog; both
     * implementations below dismiss the dialog field.
     */
    interface DismissCallback {
        fun dismissDialog()
    }

    /**
     * Countdown that paces the paywall display while the loading dialog is up; cancelled once a
     * paywall dialog has been requested.
     */
    private var loadingTimer: CountDownTimer? = null
    /**
     * Set by the timer once about 3 s remain; until then, showAdaptyOrCustomDialog shows nothing
     * when a loading page is in use.
     */
    private var loadingTimeFinished: Boolean = false
    /**
     * Set when the countdown ends, letting controlPaywall give up on a paywall that is still
     * missing.
     */
    private var timedOut: Boolean = false
    /**
     * The loading dialog, kept so the timeout path and the DismissCallback objects can close it.
     */
    private var dialog: AlertDialog? = null
    /**
     * Reads the paywall cached in AdaptyHelper instead of taking one as a parameter, so the fetch
     * callback and each timer tick see the same latest value. With no paywall it does nothing
     * until timedOut is set; after that it closes the loading dialog and reports dismissal with a
     * null dialog.
     */
    private fun controlPaywall(
        tag: String,
        depth: Int?,
        needToConfirmAll: Boolean,
        isShowLoadingPage: Boolean,
        callback: PaywallCallback?,
        dismissListener: DialogInterface.OnDismissListener?
    ) {
        val paywall = AdaptyHelper.getPaywall()
        if (paywall == null) {
            Log.d("MYM_Adapty", "controlPaywall AdaptyHelper.paywall is null!")
            if (timedOut) {
                Log.d("MYM_Adapty", "controlPaywall isTimeout is true!")
                if (dialog != null) {
                    dialog?.dismiss()
                }
                dismissListener?.onDismiss(null)
            }
            Log.d("MYM_Adapty", "controlPaywall isTimeout is false!")
            return
        }
        // needToConfirmAll carries whatever the caller passed, which from showWithChecks is
        // isPersistent.
        showAdaptyOrCustomDialog(
            paywall, tag, depth,
            needToConfirmAll, isShowLoadingPage,
            callback, dismissListener
        )

    }
    /**
     * Shows the paywall that has no view configuration. Mode switches to CUSTOM before the
     * activity check, so isDashboardMode follows AdaptyPaywallDialog even if nothing is shown. The
     * tag is built placement first: placement "home" and tag "on_resume" give "home_on_resume".
     */
    private fun showCustomDialog(
        tag: String,
        depth: Int?,
        needToConfirmAll: Boolean,
        callback: PaywallCallback?,
        dismissListener: DialogInterface.OnDismissListener?,
        dismissCallback: DismissCallback
    ) {
        mode = DialogMode.CUSTOM
        if (ActivityUtils.isFinishingOrDestroyed(activity))
            return
        AdaptyPaywallDialog(activity, placement).showPaywall(
            placement + "_" + tag, depth, needToConfirmAll, callback, dismissListener, dismissCallback
        )
    }
    /**
     * Shows the view-configured paywall as a PaywallDialogFragment, which needs an
     * AppCompatActivity's supportFragmentManager; depth is not passed on, and the tag is built tag
     * first, e.g. "on_resume_home".
     */
    private fun showDashboardDialog(
        tag: String,
        depth: Int?,
        needToConfirmAll: Boolean,
        isShowLoadingPage: Boolean,
        callback: PaywallCallback?,
        dismissListener: DialogInterface.OnDismissListener?,
        dismissCallback: DismissCallback
    ) {
        mode = DialogMode.DASHBOARD
        if (!ActivityUtils.isFinishingOrDestroyed(activity)) {
            // A plain Activity cannot host the fragment, so the caller's dismissListener is told
            // the paywall closed; the elvis to Unit keeps the return a Unit when the listener is
            // null.
            val appCompatActivity = activity as? AppCompatActivity ?: return dismissListener?.onDismiss(null) ?: Unit
            // The fragment is created and shown inside the block given to launchWhenResumed, not
            // directly here.
            appCompatActivity.launchWhenResumed {
                PaywallDialogFragment
                    .create(isShowLoadingPage)
                    .showPaywall(
                        appCompatActivity.supportFragmentManager,
                        tag + "_" + placement,
                        needToConfirmAll,
                        callback,
                        dismissListener,
                        dismissCallback
                    )
            }
        }
    }
    /**
     * Gate for both dialog kinds. With a loading page, nothing is shown until the timer sets
     * loadingTimeFinished, so an early fetch result waits for the next qualifying tick. The timer
     * is cancelled only after a dialog has been requested, which stops later ticks from showing a
     * second paywall.
     */
    private fun showAdaptyOrCustomDialog(
        paywall: AdaptyPaywall?,
        tag: String,
        depth: Int?,
        needToConfirmAll: Boolean,
        isShowLoadingPage: Boolean,
        callback: PaywallCallback?,
        dismissListener: DialogInterface.OnDismissListener?
    ) {
        if (isShowLoadingPage && !loadingTimeFinished) {
            Log.d("MYM_Adapty", "showAdaptyOrCustomDialog (isShowLoadingPage && !isLoadingTimeFinished) is true return")
            return
        }
        if (paywall == null) {
            Log.d("MYM_Adapty", "showAdaptyOrCustomDialog paywall is null return")
            return
        }

        if (paywall.hasViewConfiguration) {
            Log.d("MYM_Adapty", "showAdaptyDialogDashBoard")
            showDashboardDialog(
                tag,
                depth,
                needToConfirmAll,
                isShowLoadingPage,
                callback,
                dismissListener,
                object : DismissCallback {
                    override fun dismissDialog() {
                        dialog?.dismiss()
                    }

                }
            )
        } else {
            Log.d("MYM_Adapty", "showAdaptyDialogCustom")
            showCustomDialog(
                tag, depth, needToConfirmAll, callback, dismissListener,
                object : DismissCallback {
                    override fun dismissDialog() {
                        dialog?.dismiss()
                    }
                }
            )
        }
        loadingTimer?.cancel()
    }

    /**
     * Convenience entry with isPersistent fixed to false, so the InterstitialAfterPaywall check in
     * showWithChecks never applies here.
     */
    fun show(
        tag: String,
        depth: Int? = null,
        isShowLoadingPage: Boolean,
        callback: PaywallCallback? = null,
        dismissListener: DialogInterface.OnDismissListener? = null
    ) {
        showWithChecks(tag, depth, isPersistent = false, isShowLoadingPage, callback, dismissListener)
    }

    /**
     * Checks run in order, and each failure reports dismissal with a null dialog before returning:
     * AdGate blocking, then a persistent request after an interstitial, then an invalid activity.
     * An invalid activity also gets a snackbar unless it is finishing or destroyed. isPersistent
     * is passed on as needToConfirmAll.
     */
    fun showWithChecks(
        tag: String,
        depth: Int?,
        isPersistent: Boolean,
        isShowLoadingPage: Boolean,
        callback: PaywallCallback?,
        dismissListener: DialogInterface.OnDismissListener?
    ) {

        if (AdGate.isBlocked()) {
            dismissListener?.onDismiss(null)
            return
        }
        if (isPersistent && InterstitialAfterPaywall.wasInterstitialShown()) {
            dismissListener?.onDismiss(null)
            return
        }

        if (!ActivityUtils.isValid(activity)) {
            dismissListener?.onDismiss(null)
            if (ActivityUtils.isFinishingOrDestroyed(activity)) {
                return
            }
            PaywallConfig.showSnackbar(
                activity.findViewById(android.R.id.content),
                activity.getString(StringResources.paywallUnavailable)
            )
            return
        }
        // The loading dialog goes up before the fetch starts, so it also covers the network wait;
        // showLoadingDialog starts the timer that later calls controlPaywall.
        if (isShowLoadingPage) {
            showLoadingDialog(
                tag,
                depth,
                isPersistent,
                true,
                callback, dismissListener
            )
        }
        // Without a cached paywall, one is fetched for this placement using the activity's locale
        // and the configured timeout.
        if (AdaptyHelper.getPaywall() == null) {
            AdaptyHelper.fetchPaywall(
                placement,
                object : AdaptyHelper.PaywallReceivedListener {
                    // The received paywall argument is not used; controlPaywall reads
                    // AdaptyHelper's copy, and with a loading page that copy is held back until
                    // the timer allows it.
                    override fun onPaywallReceived(paywall: AdaptyPaywall?) {
                        controlPaywall(
                            tag,
                            depth,
                            isPersistent,
                            isShowLoadingPage,
                            callback, dismissListener
                        )
                    }

                    // With a loading page, the timer's onFinish closes the dialog and reports the
                    // dismissal if the paywall is still null; without one, it is reported here.
                    override fun onError(error: String?) {
                        Log.d("MYM_Adapty", "AdaptyHelper.PaywallProductsReceivedListener error = $error")
                        if (!isShowLoadingPage) dismissListener?.onDismiss(null)
                        if (ActivityUtils.isFinishingOrDestroyed(activity))
                            return
                        PaywallConfig.showSnackbar(
                            activity.findViewById(android.R.id.content),
                            "${activity.getString(StringResources.errorPrefix)} ($error)"
                        )
                    }
                },
                PaywallConfig.localeFor(activity),
                AdaptyPaywall.FetchPolicy.Default,
                PaywallConfig.fetchTimeout()
            )
        } else {
            // With a cached paywall and a loading page, no direct call is made here and the
            // timer's ticks show it; without a loading page, it is shown right away.
            if (!isShowLoadingPage) {
                controlPaywall(
                    tag,
                    depth,
                    isPersistent,
                    isShowLoadingPage,
                    callback,
                    dismissListener
                )
            }
        }
    }

    /**
     * Puts up a full-screen, non-cancelable loading dialog and starts the countdown that drives
     * controlPaywall. Back cannot close it, so it ends only through a DismissCallback or the
     * timeout path in controlPaywall.
     */
    fun showLoadingDialog(
        tag: String,
        depth: Int?,
        needToConfirmAll: Boolean,
        isShowLoadingPage: Boolean,
        callback: PaywallCallback?,
        dismissListener: DialogInterface.OnDismissListener?
    ) {
        if (ActivityUtils.isFinishingOrDestroyed(activity)) {
            dismissListener?.onDismiss(null)
            return
        }
        val binding = DialogPaywallBinding.inflate(LayoutInflater.from(activity))
        val alertDialog = AlertDialog.Builder(activity, ThemeResources.dialogTheme)
            .setView(binding.root)
            .create()

        alertDialog.window?.makeFullscreen()
        alertDialog.setCancelable(false)

        // The activity is checked again just before show, since showing a dialog on a finishing
        // activity fails.
        if (ActivityUtils.isFinishingOrDestroyed(activity))
            return

        alertDialog.show()
        dialog = alertDialog

        // The paywall may be shown once 3 s remain; when the 5 s run out, loading gives up.
        loadingTimer = object : CountDownTimer(5000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                Log.d("MYM_Adapty", "onTick millisUntilFinished=${millisUntilFinished}")
                // Ticks arrive roughly once a second, near 5000, 4000, 3000 ms remaining and so
                // on. From about the third tick, each one sets the flag and calls controlPaywall,
                // so a paywall that arrives later is still picked up before the timeout.
                if (millisUntilFinished <= 3000L) {
                    loadingTimeFinished = true
                    controlPaywall(
                        tag,
                        depth,
                        needToConfirmAll,
                        isShowLoadingPage,
                        callback,
                        dismissListener
                    )
                }
            }

            // Runs once after 5 s. With timedOut set, a paywall that is still missing makes
            // controlPaywall close the loading dialog and report dismissal, while a paywall that
            // is present gets shown.
            override fun onFinish() {
                Log.d("MYM_Adapty", "onFinish")
                timedOut = true
                controlPaywall(
                    tag,
                    depth,
                    needToConfirmAll,
                    isShowLoadingPage,
                    callback,
                    dismissListener
                )
            }
        }
        loadingTimer?.start()
    }

}
