package subscription

import app.premium.PaywallCallback

/** Refreshes the subscription state and reports it to the callback. */
abstract class SubscriptionChecker {
    abstract fun fetchProfile(callback: PaywallCallback?)
}
