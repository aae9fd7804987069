/*
 * Hosts an Adapty paywall view in a full-screen, non-cancelable dialog fragment and reports its
 * outcome through the listeners passed to showPaywall. showPaywall stores the placement, callback
 * and listeners, and then does one of two things. It either reports an immediate dismissal, when
 * AdGate blocks or the after-paywall dialog was already shown, or it shows the fragment. Once the
 * view exists, a timeout is scheduled and the view configuration is fetched: success builds the
 * paywall view, cancels the timeout and adds the view to the root, while a failure or a missing
 * paywall leaves the timeout to close the dialog. Purchase and restore events arrive through
 * PaywallEventListener, and onDismiss clears the shared showing flag and forwards to both
 * listeners.
 */
package app.dashboard

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.setViewTreeLifecycleOwner
import app.analytics.AnalyticsLogger
import app.config.PaywallConfig
import app.databinding.FragmentPaywallBinding
import app.extensions.makeFullscreenWithStatusBar
import app.insets.applyDialogAutoInsets
import app.paywall.AdaptyHelper
import app.paywall.StringResources
import app.premium.AdGate
import app.premium.PaywallCallback
import app.theme.ThemeResources
import app.utils.ActivityUtils
import com.adapty.errors.AdaptyError
import com.adapty.models.AdaptyPaywallProduct
import com.adapty.models.AdaptyProfile
import com.adapty.models.AdaptyPurchaseResult
import com.adapty.ui.AdaptyPaywallView
import com.adapty.ui.AdaptyUI
import com.adapty.utils.AdaptyResult
import com.adapty.ui.listeners.AdaptyUiDefaultEventListener

class PaywallDialogFragment : DialogFragment() {

    /**
     * Read back from the arguments in onCreate; when it is false, onCreateView hides the loading
     * view.
     */
    private var showLoadingPage: Boolean = false

    private lateinit var binding: FragmentPaywallBinding
    /**
     * Stays null until a successful view configuration builds it with an attached activity;
     * dismissIfNotReady treats null as the sign that loading never finished.
     */
    private var paywallView: AdaptyPaywallView? = null


    /**
     * Set by the first back-key release and cleared 2000 ms later; a second release while it is
     * still true dismisses the dialog.
     */
    private var exitPending = false
    /**
     * Main-thread handler used only for the load timeout, so removeCallbacks on it cancels exactly
     * that runnable.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Assigned by showPaywall before the fragment is shown, and used as the suffix of analytics
     * event names here and in PaywallEventListener.
     */
    var placement: String? = null
        private set
    var paywallCallback: PaywallCallback? = null
        private set
    private var dismissListener: DialogInterface.OnDismissListener? = null
    /**
     * Gets dismissDialog both after the paywall view is laid out and again in onDismiss, so it may
     * receive the call twice.
     */
    private var paywallShowListener: AdaptyDialogHelper.DismissCallback? = null

    /**
     * Guards addPaywallViewToRoot, because adding a view that already has a parent throws.
     */
    private var paywallAddedToRoot = false

    /**
     * Posted by scheduleTimeout and removed once the view configuration succeeds.
     */
    private val timeoutRunnable = Runnable {
        dismissIfNotReady()
    }

    companion object {
        /**
         * Shared by every instance: it becomes true after a show call and false after any
         * instance's onDismiss, so isShowing reflects the last transition rather than a count.
         */
        private var isDashboardShowing = false

        fun isShowing(): Boolean = isDashboardShowing

        /**
         * The flag travels in the arguments bundle, which the fragment framework restores when it
         * recreates the fragment; onCreate reads it back.
         */
        fun create(showLoadingPage: Boolean): PaywallDialogFragment {
            val fragment = PaywallDialogFragment()
            val bundle = Bundle().apply {
                putBoolean("isShowLoadingPage", showLoadingPage)
            }
            fragment.arguments = bundle
            return fragment
        }

        private fun log(message: String) {
            Log.d("MYM_Adapty", "Dashboard dialog: $message")
        }
    }

    /**
     * Receives Adapty UI callbacks for one dialog; each snackbar is anchored on the fragment's
     * binding root and is skipped once the host activity is finishing or destroyed.
     */
    class PaywallEventListener(
        private val fragment: PaywallDialogFragment,
        private val fragmentActivity: FragmentActivity
    ) :
        AdaptyUiDefaultEventListener() {

        override fun onLoadingProductsFailure(
            error: AdaptyError,
            context: Context
        ): Boolean {
            log("onLoadingProductsFailure error = ${error.message}")

            if (!ActivityUtils.isFinishingOrDestroyed(fragmentActivity)) {

                val resErrorMsg = fragmentActivity.getString(StringResources.productsLoadFailure)

                PaywallConfig.showSnackbar(fragment.binding.root, "$resErrorMsg (${error.message})")
            }

            return true
        }

        override fun onActionPerformed(action: AdaptyUI.Action, context: Context) {
            log("onActionPerformed = $action")
            // Only Close acts here, by dismissing the dialog, which runs onDismiss and the
            // caller's listeners; URL and custom actions do nothing.
            when (action) {
                AdaptyUI.Action.Close -> {
                    fragment.dismiss()
                }

                is AdaptyUI.Action.OpenUrl -> {
                }

                is AdaptyUI.Action.Custom -> {
                }
            }
        }

        override fun onProductSelected(product: AdaptyPaywallProduct, context: Context) {
            log("onProductSelected = ${product.productDetails.name}")
            // The event name joins the product name and the placement, e.g. product yearly at
            // placement home logs adapty_yearly_click_home.
            AnalyticsLogger.log(fragment.activity, "adapty_${product.productDetails.name}_click_${fragment.placement}")
        }


        override fun onPurchaseStarted(product: AdaptyPaywallProduct, context: Context) {
            log("onPurchaseStarted")

        }


        override fun onPurchaseFinished(
            purchaseResult: AdaptyPurchaseResult,
            product: AdaptyPaywallProduct,
            context: Context
        ) {
            log("onPurchaseFinished purchaseResult = $purchaseResult")


            // Success records the subscription, tracks the purchase, shows a snackbar and closes
            // the paywall; a user cancel only shows a snackbar and leaves the paywall open; any
            // other result does nothing.
            when (purchaseResult) {
                is AdaptyPurchaseResult.Success -> {
                    // Subscription state is recorded, as the access level says, before analytics,
                    // the snackbar and dismissal.
                    AdaptyHelper.markByAccessLevel(purchaseResult.profile, fragment.paywallCallback)

                    val activity: FragmentActivity? = fragment.activity
                    if (activity != null) {
                        // Tracking falls back to the placement adapty_dashboard when the fragment
                        // has none.
                        AdaptyHelper.trackPurchaseEvent(activity, product, purchaseResult, fragment.placement ?: "adapty_dashboard")
                    }

                    log("Adapty make purchase completed successfully.")
                    AnalyticsLogger.log(AdaptyHelper.getApplication()?.applicationContext, "adapty_purchase_success_${fragment.placement}")

                    if(!ActivityUtils.isFinishingOrDestroyed(fragmentActivity)) {
                        fragmentActivity.getString(StringResources.purchaseSuccess).let {
                            PaywallConfig.showSnackbar(fragment.binding.root, it)
                        }
                    }
                    fragment.dismiss()
                }

                is AdaptyPurchaseResult.UserCanceled -> {
                    if(!ActivityUtils.isFinishingOrDestroyed(fragmentActivity)) {
                        fragmentActivity.getString(StringResources.purchaseCanceled).let {
                            PaywallConfig.showSnackbar(fragment.binding.root, it)
                        }
                    }
                }

                else -> {
                }
            }

        }


        override fun onPurchaseFailure(
            error: AdaptyError,
            product: AdaptyPaywallProduct,
            context: Context
        ) {
            // A failed purchase marks the user as not subscribed before logging, so the callback
            // is updated even when the activity is already gone.
            AdaptyHelper.markNotSubscribed(fragment.paywallCallback, AdaptyHelper.getApplication())


            log("onPurchaseFailure error = ${error.message}")
            AnalyticsLogger.log(AdaptyHelper.getApplication()?.applicationContext, "adapty_purchase_error_${fragment.placement}")

            if(!ActivityUtils.isFinishingOrDestroyed(fragmentActivity)) {
                val resErrorMsg = fragmentActivity.getString(StringResources.purchaseFailure)
                PaywallConfig.showSnackbar(fragment.binding.root, "$resErrorMsg (${error.message})")
            }
        }

        override fun onRestoreStarted(context: Context) {
            log("onRestoreStarted")

        }

        override fun onRestoreSuccess(
            profile: AdaptyProfile,
            context: Context
        ) {
            // Applies the restored profile's access level the same way a successful purchase does.
            AdaptyHelper.markByAccessLevel(profile, fragment.paywallCallback)


            log("Adapty restore is completed successfully.")
            AnalyticsLogger.log(AdaptyHelper.getApplication()?.applicationContext, "adapty_restore_success_${fragment.placement}")

            if(!ActivityUtils.isFinishingOrDestroyed(fragmentActivity)) {
                fragmentActivity.getString(StringResources.restoreSuccess).let {
                    PaywallConfig.showSnackbar(fragment.binding.root, it)
                }
            }
        }

        override fun onRestoreFailure(error: AdaptyError, context: Context) {
            // Like a purchase failure, a restore failure marks the user as not subscribed first.
            AdaptyHelper.markNotSubscribed(fragment.paywallCallback, AdaptyHelper.getApplication())

            log("onRestoreFailure = ${error.message}")
            AnalyticsLogger.log(AdaptyHelper.getApplication()?.applicationContext, "adapty_restore_error_${fragment.placement}")


            val errorMessage = error.message

            // A failure without a message is still logged, but shows no snackbar.
            if (errorMessage != null) {
                if(!ActivityUtils.isFinishingOrDestroyed(fragmentActivity)) {
                    val resErrorMsg = fragmentActivity.getString(StringResources.restoreFailure)
                    val resMsg = "$resErrorMsg ($errorMessage)"
                    PaywallConfig.showSnackbar(fragment.binding.root, resMsg)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(STYLE_NORMAL, ThemeResources.paywallDialogTheme)

        // Disable dismissing by touch outside or back
        isCancelable = false

        arguments?.let { args ->
            showLoadingPage = args.getBoolean("isShowLoadingPage", false)
        }

        // placement is already set here, because showPaywall assigns it before calling show and
        // onCreate runs after that.
        AnalyticsLogger.log(activity, "adapty_seen_by_$placement")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates with the fragment's own layoutInflater, not the one passed in.
        binding = FragmentPaywallBinding.inflate(layoutInflater)
        if (!showLoadingPage) {
            binding.loadingView.visibility = View.GONE
        }
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The order is fixed: the shared flag is cleared first, then the show listener is told,
        // then the caller's dismiss listener lets the caller continue its flow.
        isDashboardShowing = false
        paywallShowListener?.dismissDialog()
        dismissListener?.onDismiss(dialog)
    }

    override fun onResume() {
        super.onResume()

        // handle back press
        dialog?.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // Acts on the key release (any event that is not ACTION_DOWN, or a null event), so
                // one physical press counts once; every other path returns false.
                if (event == null || event.action != KeyEvent.ACTION_DOWN) {
                    if (exitPending) {
                        dismiss() // double-press exits
                        return@setOnKeyListener true
                    }

                    exitPending = true
                    Toast.makeText(
                        activity,
                        activity?.getString(StringResources.closeHint),
                        Toast.LENGTH_SHORT
                    ).show()

                    // Separate handler that resets the flag after 2 s: a release 1.5 s after the
                    // first dismisses, while one at 2.5 s shows the hint again.
                    Handler(Looper.getMainLooper()).postDelayed({ exitPending = false }, 2000)
                }
            }
            false
        }
    }

    override fun onStart() {
        super.onStart()

        // Apply fullscreen + transparent background
        dialog?.window?.apply {
            // Fullscreen styling needs the host activity, so it is skipped when the fragment is
            // detached.
            activity?.let { makeFullscreenWithStatusBar(activity = it) }
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The timeout starts before loading, e.g. timeoutSeconds() of 10 gives 10000 ms; if no
        // paywall view exists by then, dismissIfNotReady closes the dialog.
        scheduleTimeout(PaywallConfig.timeoutSeconds() * 1000L)
        loadPaywallConfiguration()
    }

    private fun loadPaywallConfiguration() {
        val root = binding.root
        // The view lifecycle owner is set on the root's view tree before any child is added, so
        // views attached later can find it.
        root.setViewTreeLifecycleOwner(viewLifecycleOwner)
        root.applyDialogAutoInsets(activity)

        // With no paywall from AdaptyHelper the method returns early, and the pending timeout is
        // what closes the dialog.
        val paywall = AdaptyHelper.getPaywall() ?: return

        log("AdaptyUI.getViewConfiguration called")

        AdaptyUI.getViewConfiguration(
            paywall,
            PaywallConfig.viewConfigTimeout()
        ) { result: AdaptyResult<AdaptyUI.LocalizedViewConfiguration> ->
            handleViewConfiguration(result)
        }
    }

    private fun handleViewConfiguration(result: AdaptyResult<AdaptyUI.LocalizedViewConfiguration>) {
        when (result) {
            is AdaptyResult.Success -> {
                val viewConfig: AdaptyUI.LocalizedViewConfiguration = result.value
                // paywallView stays null when the fragment has no activity, in which case
                // addPaywallViewToRoot logs and returns.
                paywallView = activity?.let {

                    AdaptyUI.getPaywallView(
                        it,
                        viewConfig,
                        AdaptyHelper.getPaywallProducts(),
                        PaywallEventListener(this, it)
                    )
                }
                log("adaptyPaywallView loaded...")

                // The timeout is cancelled before attaching, so it cannot dismiss the dialog while
                // the view is being shown.
                handler.removeCallbacks(timeoutRunnable)
                addPaywallViewToRoot()
            }

            is AdaptyResult.Error -> {
                val error = result.error

                log("AdaptyUI.getViewConfiguration error = ${error.message}")

                // This branch leaves the timeout pending, so the dialog closes when it fires; the
                // error snackbar goes on the activity's content view.
                if(!ActivityUtils.isFinishingOrDestroyed(activity)) {

                    val resErrorMsg = activity?.getString(StringResources.viewConfigError)
                    val resMsg = "$resErrorMsg (${error.message})"
                    PaywallConfig.showSnackbar(activity?.findViewById<View>(android.R.id.content), resMsg)

                }
            }
        }
    }

    private fun dismissIfNotReady() {
        // Dismisses only if loading never produced a view and both the activity and the fragment
        // are still usable.
        if (paywallView == null &&
            !ActivityUtils.isFinishingOrDestroyed(activity) &&
            !ActivityUtils.isFragmentInvalid(this)
        ) {
            dismiss()
        }
    }

    private fun scheduleTimeout(timeoutMs: Long) {
        handler.postDelayed(timeoutRunnable, timeoutMs)
    }


    private fun addPaywallViewToRoot() {
        if (paywallAddedToRoot) {
            log("adaptyPaywallView is already added to root!")
            return
        }

        if (paywallView == null) {
            log("adaptyPaywallView is null! So It can't added to root!")
            return
        }

        paywallAddedToRoot = true
        log("adaptyPaywallView added to root!")
        binding.root.addView(paywallView)

        // Post-layout callback: safe to notify listener
        binding.root.post {
            notifyPaywallShown()
        }
    }

    private fun notifyPaywallShown() {
        paywallShowListener?.dismissDialog()
        log("paywallShowListener?.dismissDialog()")
    }

    fun showPaywall(
        supportFragmentManager: FragmentManager,
        placement: String,
        toShowInterAfterPaywall: Boolean,
        paywallCallback: PaywallCallback?,
        dismissListener: DialogInterface.OnDismissListener?,
        paywallShowListener: AdaptyDialogHelper.DismissCallback
    ) {
        // The fields are assigned before any guard, so onDismiss and the event listener see them
        // even when the dialog is never shown.
        this.placement = placement
        this.paywallCallback = paywallCallback
        this.dismissListener = dismissListener
        this.paywallShowListener = paywallShowListener

        // Guard: block all paywalls
        if (AdGate.isBlocked()) {
            // While blocked, the caller is told the paywall closed without it ever showing; dialog
            // is still null because the fragment was never shown, so the listener receives null,
            // and with no listener nothing happens at all.
            if (dismissListener != null) {
                dismissListener.onDismiss(dialog)
                return
            }
        } else if (toShowInterAfterPaywall && InterstitialAfterPaywall.wasInterstitialShown()) {
            // Guard: the after-paywall dialog was already shown for this flow
            if (dismissListener != null) {
                dismissListener.onDismiss(dialog)
                return
            }
        } else if (!supportFragmentManager.isStateSaved) {
            show(supportFragmentManager, "adapty_dashboard_dialog")
            // Set only after show is called; onDismiss clears it.
            isDashboardShowing = true
        }
    }
}
