/*
 * Shows a full-screen paywall dialog for one placement, listing products that AdaptyHelper
 * supplies and offering purchase and restore buttons. The usual entry point is showPaywall: it may
 * skip the dialog entirely, and otherwise registers callbacks, shows the dialog through
 * showWithTag and then either fetches the paywall or reuses cached data. The dialog is its own
 * listener, so fetched data flows onPaywallReceived, then fetchPaywallProducts, then
 * onProductsReceived, then bindProducts, which enables the continue button and fills the product
 * list. Purchase, restore and subscription results are reported with toasts, and a successful
 * restore or active subscription closes the dialog. A companion flag, shared by every instance,
 * records whether a paywall started by showPaywall is on screen.
 */
package app.dashboard

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.TextureView
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.analytics.AnalyticsLogger
import app.config.PaywallConfig
import app.extensions.makeFullscreenWithStatusBar
import app.extensions.setScaleClickListenerWithEvent
import app.logging.LogHelper
import app.paywall.AdaptyHelper
import app.paywall.R
import app.paywall.StringResources
import app.premium.AdGate
import app.premium.PaywallCallback
import app.products.ProductAdapter
import app.theme.ThemeResources
import app.utils.ActivityUtils
import com.adapty.models.AdaptyPaywall
import com.adapty.models.AdaptyPaywallProduct
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator

/**
 * Paywall dialog backed by Adapty.
 */
class AdaptyPaywallDialog(
    private val activity: Activity,
    private val placement: String
)
    : Dialog(activity, ThemeResources.paywallDialogTheme),
    AdaptyHelper.PaywallProductsListener,
    PaywallCallback,
    AdaptyHelper.PaywallReceivedListener {

    // UI components
    private var continueButton: TextView? = null
    private var restoreButton: TextView? = null
    private var priceText: TextView? = null
    private var descriptionText: TextView? = null
    private var subtitleText: TextView? = null
    private var appNameText: TextView? = null
    private var termsText: TextView? = null
    private var privacyText: TextView? = null

    private var contentView: View? = null
    private var bannerImage: ImageView? = null
    private var headerImage: ImageView? = null
    private var badgeImage: ImageView? = null
    private var closeButton: ImageView? = null

    private var featureContainer: LinearLayout? = null
    private var legalText: TextView? = null
    private var titleText: TextView? = null
    private var videoView: TextureView? = null
    private var productList: RecyclerView? = null
    private var pager: ViewPager2? = null
    private var dotsIndicator: DotsIndicator? = null

    /**
     * Set only in showWithTag; onContinueClicked reads it, so a purchase attempted before
     * showWithTag runs throws UninitializedPropertyAccessException.
     */
    private lateinit var tag: String
    /**
     * Its dismissDialog is called from onStart, so it hears each time this dialog starts.
     */
    private var showListener: AdaptyDialogHelper.DismissCallback? = null
    private var toast: Toast? = null
    private var scaleType: ImageView.ScaleType = ImageView.ScaleType.FIT_START

    companion object {
        /**
         * Shared by all instances; showPaywall sets it after showing and its dismiss listener
         * clears it, so dialogs shown only through showWithTag never change it.
         */
        private var shown = false
        fun isShown() = shown
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.paywall_dialog)
        setCancelable(true)

        bindViews()
        setAppName()

        // The listener returns true for every key, so all key events are consumed here; Back calls
        // dismiss() directly rather than going through the cancel path.
        setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                dismiss()
            }
            true
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so fullscreen flags are applied again whenever the dialog becomes
        // visible.
        window?.makeFullscreenWithStatusBar(activity)
        showListener?.dismissDialog()
    }

    override fun onStop() {
        super.onStop()
        toast?.cancel()
    }

    /**
     * Plain show() only logs; showWithTag calls super.show() so that tag is always set before the
     * dialog appears.
     */
    override fun show() {
        Log.e("MYM_Adapty", "adapty dialog please use show(tag) method")
    }

    fun showWithTag(tag: String) {
        this.tag = tag
        // The event name joins placement and tag, e.g. placement "home" and tag "launch" give
        // "adapty_seen_by_home_launch".
        AnalyticsLogger.logEvent(activity, "adapty_seen_by_${placement}_$tag")
        super.show()
    }

    /** Bind UI views */
    private fun bindViews() {
        findViewById<ImageView>(R.id.closeButton)
            ?.setScaleClickListenerWithEvent("adapty_page_closed") {
                dismiss()
            }

        contentView = findViewById(R.id.contentView)
        badgeImage = findViewById(R.id.badgeImage)

        // Starts half transparent and unclickable; only bindProducts with a non-empty list turns
        // it fully on.
        continueButton = findViewById<TextView>(R.id.continueButton)
            ?.apply {
                alpha = 0.5f
                isClickable = false
            }
        continueButton?.setScaleClickListenerWithEvent("adapty_page_continue") {
            onContinueClicked()
        }

        restoreButton = findViewById(R.id.restoreButton)
        restoreButton?.setScaleClickListenerWithEvent("adapty_page_restore") {
            onRestoreClicked()
        }

        headerImage = findViewById(R.id.headerImage)
        appNameText = findViewById(R.id.appNameText)
        titleText = findViewById(R.id.titleText)
        featureContainer = findViewById(R.id.featureContainer)
        pager = findViewById(R.id.pager)
        dotsIndicator = findViewById(R.id.dotsIndicator)
        priceText = findViewById(R.id.priceText)
        subtitleText = findViewById(R.id.subtitleText)
        descriptionText = findViewById(R.id.descriptionText)
        productList = findViewById(R.id.productList)
        closeButton = findViewById(R.id.closeButton)
        bannerImage = findViewById(R.id.bannerImage)
        legalText = findViewById(R.id.legalText)
        privacyText = findViewById(R.id.privacyText)
        termsText = findViewById(R.id.termsText)
        videoView = findViewById(R.id.videoView)
    }

    /** Set app name dynamically */
    @SuppressLint("SetTextI18n")
    private fun setAppName() {
        LogHelper.log()
        appNameText?.let {
            // A labelRes of 0 means the label was given as a plain string, so nonLocalizedLabel is
            // used instead of a resource lookup.
            val label = context.applicationInfo.labelRes
            it.text = if (label == 0) {
                context.applicationInfo.nonLocalizedLabel.toString()
            } else {
                context.getString(label)
            }
        }
        LogHelper.log()
    }

    /** Continue button click */
    private fun onContinueClicked() {
        // Buys the default product from AdaptyHelper, not a row picked in the list; when there is
        // no default product the click does nothing.
        AdaptyHelper.getDefaultProduct()?.also {
            AdaptyHelper.makePurchase(
                activity,
                it,
                tag,
                object : PaywallCallback {
                    override fun onSubscriptionStatusChanged(result: Boolean?) {
                        // A null result counts as failure, the same as false.
                        if (result == true) {
                            showToast(activity, activity.getString(StringResources.purchaseSucceeded))
                        } else {
                            showToast(activity, activity.getString(StringResources.purchaseFailed))
                        }
                    }
                }
            )
        }
    }

    /** Restore button click */
    private fun onRestoreClicked() {
        AdaptyHelper.restorePurchases(object : PaywallCallback {
            override fun onSubscriptionStatusChanged(result: Boolean?) {
                AnalyticsLogger.logEvent(
                    activity,
                    "adapty_restore_subscribed=$result"
                )
                // Only a true result closes the dialog; on failure it stays open so the user can
                // retry.
                if (result == true) {
                    showToast(activity, activity.getString(StringResources.subscriptionActive))
                    dismiss()
                } else {
                    showToast(activity, activity.getString(StringResources.restoreFailed))
                }
            }
        })
    }


    private fun bindProducts(products: List<AdaptyPaywallProduct>?) {
        // A null list leaves the button and list exactly as they were.
        if (products == null) return

        if (products.isEmpty()) {
            continueButton?.alpha = 0.5f
            continueButton?.isClickable = false
        }

        if (products.isNotEmpty()) {
            continueButton?.alpha = 1f
            continueButton?.isClickable = true
            // A fresh adapter is made on each call, so any earlier product list is replaced rather
            // than appended to.
            productList?.let { list ->
                val context = getContext()
                val productAdapter = ProductAdapter(context)

                // Just pass ALL items without filtering
                productAdapter.setProducts(products)

                productAdapter.setListener(object : ProductAdapter.ProductAdapterListener {
                })

                list.adapter = productAdapter
            }
        }


        // Price text comes from the default product, which may differ from what the list shows;
        // subtitle and description are cleared whenever a default exists.
        val selected = AdaptyHelper.getDefaultProduct()
        if (selected != null) {
            priceText?.text = selected.price.localizedString
            subtitleText?.text = ""
            descriptionText?.text = ""
        }
    }


    private fun showToast(activity: Activity, message: String) {
        // Keeps toasts from being created against a finishing or destroyed activity.
        if (ActivityUtils.isFinishingOrDestroyed(activity)) {
            return // skip when the activity is finishing or destroyed
        }
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
    }

    override fun onProductsReceived(products: List<AdaptyPaywallProduct?>?) {
        // Null entries are dropped; a null list stays null, so bindProducts returns without
        // changes.
        bindProducts(products?.filterNotNull())
    }

    /**
     * Result of the PaywallCallback this dialog implements: an active subscription closes the
     * dialog, anything else only shows a toast.
     */
    override fun onSubscriptionStatusChanged(result: Boolean?) {
        if (result == true) {
            showToast(activity, activity.getString(StringResources.subscriptionActive))
            dismiss()
        } else {
            showToast(activity, activity.getString(StringResources.subscriptionFailed))
        }
    }

    override fun onError(error: String?) {
        showToast(activity, "An error occurred! Error = $error")
    }

    override fun onPaywallReceived(paywall: AdaptyPaywall?) {
        // A null paywall is ignored, leaving the continue button disabled.
        paywall?.let {
            AdaptyHelper.fetchPaywallProducts(it, this)
        }
    }

    /** Shows the paywall unless it is skipped or the activity is gone */
    fun showPaywall(
        tag: String,
        windowAnimation: Int?,
        autoInterstitialShow: Boolean,
        callback: PaywallCallback?,
        onDismiss: DialogInterface.OnDismissListener?,
        paywallShowListener: AdaptyDialogHelper.DismissCallback
    ) {
        // Skip the paywall and report it as dismissed right away
        if (AdGate.isPaywallDisabled()) {
            onDismiss?.onDismiss(this)
            return
        } else if (autoInterstitialShow && InterstitialAfterPaywall.wasInterstitialShown()) {
            // Also skipped when auto interstitials are on and one was already shown; in both skip
            // cases onDismiss receives this dialog even though it was never shown, and the shown
            // flag is untouched.
            onDismiss?.onDismiss(this)
            return
        }

        // The callback is handed to AdGate before anything is shown.
        registerCallback(callback)
        showListener = paywallShowListener
        // Replaces any earlier dismiss listener; clearing the shared flag here pairs with setting
        // it after showWithTag.
        setOnDismissListener {
            onDismiss?.onDismiss(it)
            shown = false
        }

        windowAnimation?.let {
            // Set before showing so the chosen animation style applies to this display.
            window?.attributes?.windowAnimations = it
        }

        // When the activity is finishing, nothing is shown and onDismiss is called at once.
        if (!ActivityUtils.isFinishingOrDestroyed(activity)) {
            showWithTag(tag)
            // Set only when the dialog was actually shown.
            shown = true

            // With no cached paywall, this dialog is passed as the PaywallReceivedListener, using
            // the locale and load timeout from PaywallConfig.
            if (AdaptyHelper.getPaywall() == null) {
                AdaptyHelper.fetchPaywall(
                    placement,
                    this,
                    PaywallConfig.localeFor(activity),
                    AdaptyPaywall.FetchPolicy.Default,
                    PaywallConfig.loadTimeout()
                )
            } else {
                // Cached products are bound at once; otherwise the cached paywall is fed to
                // onPaywallReceived so its products are fetched.
                AdaptyHelper.getPaywallProducts()?.let { bindProducts(it) } ?: onPaywallReceived(AdaptyHelper.getPaywall())
            }
        } else onDismiss?.onDismiss(this)
    }

    /**
     * Returns this for chaining; the callback is stored by AdGate, not by the dialog, so a later
     * call replaces it.
     */
    fun registerCallback(callback: PaywallCallback?): AdaptyPaywallDialog {
        AdGate.setCallback(callback)
        return this
    }
}
