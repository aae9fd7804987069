/*
 * Fills the onboarding paywall page with one text row per product of the already-fetched paywall.
 * On continue it buys the default product or, failing that, the first listed one. The purchase
 * outcome comes back through a callback that shows a success or failure snackbar on the page's own
 * view.
 */
package pages

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.config.PaywallConfig
import app.onboarding.OnboardingPage
import app.paywall.AdaptyHelper
import app.paywall.StringResources
import app.premium.PaywallCallback
import com.renviren.android.rockidentifier.R

/**
 * The onboarding paywall page: lists the products of the paywall fetched at the onboarding's start,
 * and its continue buys the default (or first) one.
 */
class PaywallFragment : OnboardingPage() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.onboarding_paywall, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A paywall that is not fetched yet gives null here. The list then stays empty, and
        // continue does nothing unless a default product exists.
        val products = AdaptyHelper.getPaywallProducts().orEmpty()
        val list = view.findViewById<LinearLayout>(R.id.paywallProducts)
        for (product in products) {
            list.addView(TextView(requireContext()).apply { text = "${product.productDetails.name} ${product.price.localizedString}" })
        }
        view.findViewById<View>(R.id.paywallContinueButton).setOnClickListener {
            val product = AdaptyHelper.getDefaultProduct() ?: products.firstOrNull() ?: return@setOnClickListener
            AdaptyHelper.makePurchase(requireActivity(), product, "onboarding", object : PaywallCallback {
                // The outcome is told as the after-tutorial paywall tells it.
                override fun onSubscriptionStatusChanged(result: Boolean?) {
                    // The purchase can finish after the page is gone. getString needs an attached
                    // fragment, so a late result is dropped.
                    if (!isAdded) return
                    // A null result counts as a failure, the same as false.
                    val message = if (result == true) StringResources.purchaseSuccess else StringResources.purchaseFailure
                    PaywallConfig.showSnackbar(view, getString(message))
                }
            })
        }
    }
}
