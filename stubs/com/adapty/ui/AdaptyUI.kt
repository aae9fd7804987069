// Stand-in for AdaptyUI, the Adapty Paywall Builder (not served by any registry here). The view
// configuration is the paywall itself; the paywall view is a plain list of the products with buy,
// restore and close buttons, wired to the event listener as the real view reports its events.
package com.adapty.ui

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.adapty.Adapty
import com.adapty.models.AdaptyPaywall
import com.adapty.models.AdaptyPaywallProduct
import com.adapty.ui.listeners.AdaptyUiDefaultEventListener
import com.adapty.utils.AdaptyResult
import com.adapty.utils.ResultCallback
import com.adapty.utils.TimeInterval

object AdaptyUI {

    class LocalizedViewConfiguration internal constructor(val paywall: AdaptyPaywall)

    sealed class Action {
        object Close : Action()
        class OpenUrl(val url: String) : Action()
        class Custom(val customId: String) : Action()
    }

    fun getViewConfiguration(
        paywall: AdaptyPaywall,
        loadTimeout: TimeInterval,
        callback: ResultCallback<LocalizedViewConfiguration>
    ) {
        // The load timeout is ignored and nothing is fetched: the result rests only on
        // hasViewConfiguration, while AdaptyUI loads the configuration over the network within
        // that timeout.
        val result: AdaptyResult<LocalizedViewConfiguration> =
            if (paywall.hasViewConfiguration) AdaptyResult.Success(LocalizedViewConfiguration(paywall))
            else AdaptyResult.Error(com.adapty.errors.AdaptyError("Paywall ${paywall.name} has no view configuration"))
        Handler(Looper.getMainLooper()).post { callback.onResult(result) }
    }

    fun getPaywallView(
        activity: Activity,
        viewConfiguration: LocalizedViewConfiguration,
        products: List<AdaptyPaywallProduct>?,
        eventListener: AdaptyUiDefaultEventListener
    ): AdaptyPaywallView = AdaptyPaywallView(activity, viewConfiguration, products, eventListener)
}

class AdaptyPaywallView internal constructor(
    private val activity: Activity,
    viewConfiguration: AdaptyUI.LocalizedViewConfiguration,
    products: List<AdaptyPaywallProduct>?,
    private val listener: AdaptyUiDefaultEventListener
) : FrameLayout(activity) {

    private val content = LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL }
    private val productViews = LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL }
    private var selected: AdaptyPaywallProduct? = null

    init {
        setBackgroundColor(0xFFFFFFFF.toInt())
        content.addView(TextView(activity).apply { text = viewConfiguration.paywall.name })
        content.addView(productViews)
        content.addView(button("Buy") { selected?.let { purchase(it) } })
        content.addView(button("Restore") { restore() })
        content.addView(button("Close") { listener.onActionPerformed(AdaptyUI.Action.Close, activity) })
        addView(content)
        if (products != null) showProducts(products) else loadProducts(viewConfiguration.paywall)
    }

    private fun button(label: String, onClick: () -> Unit) =
        Button(activity).apply { text = label; setOnClickListener { onClick() } }

    private fun loadProducts(paywall: AdaptyPaywall) {
        Adapty.getPaywallProducts(paywall) { result ->
            when (result) {
                is AdaptyResult.Success -> showProducts(result.value)
                is AdaptyResult.Error -> if (listener.onLoadingProductsFailure(result.error, activity)) loadProducts(paywall)
            }
        }
    }

    private fun showProducts(products: List<AdaptyPaywallProduct>) {
        selected = products.firstOrNull()
        products.forEach { product ->
            productViews.addView(button("${product.productDetails.name} ${product.price.localizedString}") {
                selected = product
                listener.onProductSelected(product, activity)
            })
        }
    }

    private fun purchase(product: AdaptyPaywallProduct) {
        listener.onPurchaseStarted(product, activity)
        Adapty.makePurchase(activity, product) { result ->
            when (result) {
                is AdaptyResult.Success -> listener.onPurchaseFinished(result.value, product, activity)
                is AdaptyResult.Error -> listener.onPurchaseFailure(result.error, product, activity)
            }
        }
    }

    private fun restore() {
        listener.onRestoreStarted(activity)
        Adapty.restorePurchases { result ->
            when (result) {
                is AdaptyResult.Success -> listener.onRestoreSuccess(result.value, activity)
                is AdaptyResult.Error -> listener.onRestoreFailure(result.error, activity)
            }
        }
    }
}
