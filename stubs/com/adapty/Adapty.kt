// Stand-in for the Adapty SDK (billing; not served by any registry here). It serves one paywall per
// placement, with its products, from the small local definition below. The profile has no active
// access level, so every purchase fails and every restore finds nothing: the app stays unpaid.
// Only test code may add an active access level (to the private set, by reflection).
package com.adapty

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.adapty.errors.AdaptyError
import com.adapty.models.AdaptyConfig
import com.adapty.models.AdaptyPaywall
import com.adapty.models.AdaptyPaywallProduct
import com.adapty.models.AdaptyPeriodUnit
import com.adapty.models.AdaptyProfile
import com.adapty.models.AdaptyPurchaseResult
import com.adapty.utils.AdaptyLogLevel
import com.adapty.utils.AdaptyResult
import com.adapty.utils.ErrorResultCallback
import com.adapty.utils.ResultCallback
import com.adapty.utils.TimeInterval
import java.math.BigDecimal

object Adapty {

    @JvmStatic
    var logLevel: AdaptyLogLevel = AdaptyLogLevel.NONE

    private var config: AdaptyConfig? = null
    private val activeAccessLevels = mutableSetOf<String>()
    private val handler = Handler(Looper.getMainLooper())

    private fun product(id: String, name: String, price: String, unit: AdaptyPeriodUnit?) =
        AdaptyPaywallProduct(
            id, AdaptyPaywallProduct.ProductDetails(name),
            AdaptyPaywallProduct.Price(BigDecimal(price), "USD"),
            unit?.let { AdaptyPaywallProduct.SubscriptionDetails(AdaptyPaywallProduct.SubscriptionPeriod(it, 1)) }
        )

    /** Placement id to paywall: the builder paywall and a custom-layout one. */
    private val paywalls = mapOf(
        "placement" to AdaptyPaywall(
            "placement", "main_paywall", true, listOf(
                product("premium_weekly", "Weekly", "4.99", AdaptyPeriodUnit.WEEK),
                product("premium_yearly", "Yearly", "29.99", AdaptyPeriodUnit.YEAR),
                product("premium_monthly", "Monthly", "9.99", AdaptyPeriodUnit.MONTH)
            )
        ),
        "custom_placement" to AdaptyPaywall(
            "custom_placement", "custom_paywall", false, listOf(
                product("premium_monthly", "Monthly", "9.99", AdaptyPeriodUnit.MONTH),
                product("premium_lifetime", "Lifetime", "49.99", null)
            )
        )
    )

    private fun <T> answer(callback: ResultCallback<T>, result: AdaptyResult<T>) {
        handler.post { callback.onResult(result) }
    }

    private fun profile() = AdaptyProfile(activeAccessLevels.associateWith { AdaptyProfile.AccessLevel(it, true) })

    private fun notActivated() = AdaptyError("Adapty is not activated")

    fun activate(context: Context, config: AdaptyConfig) {
        this.config = config
    }

    fun getProfile(callback: ResultCallback<AdaptyProfile>) {
        answer(callback, if (config == null) AdaptyResult.Error(notActivated()) else AdaptyResult.Success(profile()))
    }

    fun getPaywall(
        placementId: String,
        locale: String,
        fetchPolicy: AdaptyPaywall.FetchPolicy,
        loadTimeout: TimeInterval,
        callback: ResultCallback<AdaptyPaywall>
    ) {
        // Locale, fetch policy and load timeout are ignored here, unlike the real SDK, which
        // fetches the paywall with them; this answers from the local map.
        val paywall = paywalls[placementId]
        answer(
            callback, when {
                config == null -> AdaptyResult.Error(notActivated())
                paywall == null -> AdaptyResult.Error(AdaptyError("No paywall for placement $placementId"))
                else -> AdaptyResult.Success(paywall)
            }
        )
    }

    fun getPaywallProducts(paywall: AdaptyPaywall, callback: ResultCallback<List<AdaptyPaywallProduct>>) {
        answer(callback, AdaptyResult.Success(paywall.products))
    }

    /**
     * Never opens a billing flow on the activity, as the real SDK does: with no active access
     * level the purchase fails, and otherwise it succeeds with the current profile.
     */
    fun makePurchase(activity: Activity, product: AdaptyPaywallProduct, callback: ResultCallback<AdaptyPurchaseResult>) {
        answer(
            callback,
            if (activeAccessLevels.isEmpty()) AdaptyResult.Error(AdaptyError("Payment for ${product.vendorProductId} was not completed"))
            else AdaptyResult.Success(AdaptyPurchaseResult.Success(profile(), null))
        )
    }

    fun restorePurchases(callback: ResultCallback<AdaptyProfile>) {
        answer(callback, AdaptyResult.Success(profile()))
    }

    /**
     * Reports success without sending the attribution anywhere, whereas the real SDK submits it to
     * its server.
     */
    fun updateAttribution(attribution: Any, source: String, callback: ErrorResultCallback) {
        handler.post { callback.onResult(null) }
    }

    fun setIntegrationIdentifier(key: String, value: String, callback: ErrorResultCallback) {
        handler.post { callback.onResult(null) }
    }
}
