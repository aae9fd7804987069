package subscription

import app.premium.PaywallCallback

/** Tells a screen of each change of the subscription state. */
interface SubscriptionObserver {
    fun observe(callback: PaywallCallback)
}
