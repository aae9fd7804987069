// Stand-in for AdaptyUI's default event listener (not served by any registry here): every event
// does nothing unless overridden.
package com.adapty.ui.listeners

import android.content.Context
import com.adapty.errors.AdaptyError
import com.adapty.models.AdaptyPaywallProduct
import com.adapty.models.AdaptyProfile
import com.adapty.models.AdaptyPurchaseResult
import com.adapty.ui.AdaptyUI

open class AdaptyUiDefaultEventListener {
    open fun onLoadingProductsFailure(error: AdaptyError, context: Context): Boolean = false
    /**
     * Close does nothing here, whereas AdaptyUI's default listener closes the paywall screen on
     * Close.
     */
    open fun onActionPerformed(action: AdaptyUI.Action, context: Context) {}
    open fun onProductSelected(product: AdaptyPaywallProduct, context: Context) {}
    open fun onPurchaseStarted(product: AdaptyPaywallProduct, context: Context) {}
    open fun onPurchaseFinished(purchaseResult: AdaptyPurchaseResult, product: AdaptyPaywallProduct, context: Context) {}
    open fun onPurchaseFailure(error: AdaptyError, product: AdaptyPaywallProduct, context: Context) {}
    open fun onRestoreStarted(context: Context) {}
    open fun onRestoreSuccess(profile: AdaptyProfile, context: Context) {}
    open fun onRestoreFailure(error: AdaptyError, context: Context) {}
}
