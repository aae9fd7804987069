package app.premium

/**
 * Receives the subscription state (true: subscribed) after a purchase, a restore or a profile
 * refresh.
 */
interface PaywallCallback {
    fun onSubscriptionStatusChanged(result: Boolean?)
}
