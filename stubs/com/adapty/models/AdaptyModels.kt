// Stand-in for the Adapty SDK (not served by any registry here): the models the app reads.
package com.adapty.models

import com.android.billingclient.api.Purchase
import java.math.BigDecimal

class AdaptyConfig private constructor(val apiKey: String) {
    class Builder(private val apiKey: String) {
        /**
         * Ignored here, as are the two settings below; Adapty keeps all three in the config.
         */
        fun withObserverMode(observerMode: Boolean) = this
        fun withIpAddressCollectionDisabled(disabled: Boolean) = this
        fun withAdIdCollectionDisabled(disabled: Boolean) = this
        fun build() = AdaptyConfig(apiKey)
    }
}

class AdaptyPaywall(
    val placementId: String,
    val name: String,
    val hasViewConfiguration: Boolean,
    internal val products: List<AdaptyPaywallProduct>
) {
    enum class FetchPolicy { Default, ReturnCacheDataElseLoad }
}

enum class AdaptyPeriodUnit { DAY, WEEK, MONTH, YEAR }

class AdaptyPaywallProduct(
    val vendorProductId: String,
    val productDetails: ProductDetails,
    val price: Price,
    val subscriptionDetails: SubscriptionDetails?
) {
    class ProductDetails(val name: String)
    class Price(val amount: BigDecimal, val currencyCode: String) {
        /**
         * Currency code and amount here; Adapty gives the store's formatted price.
         */
        val localizedString: String get() = "$currencyCode ${amount.toPlainString()}"
    }
    class SubscriptionDetails(val subscriptionPeriod: SubscriptionPeriod)
    class SubscriptionPeriod(val unit: AdaptyPeriodUnit, val numberOfUnits: Int)
}

class AdaptyProfile(val accessLevels: Map<String, AccessLevel>) {
    class AccessLevel(val id: String, val isActive: Boolean)
}

sealed class AdaptyPurchaseResult {
    class Success(val profile: AdaptyProfile, val purchase: Purchase?) : AdaptyPurchaseResult()
    object UserCanceled : AdaptyPurchaseResult()
    object Pending : AdaptyPurchaseResult()
}
