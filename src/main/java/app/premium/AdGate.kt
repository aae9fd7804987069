package app.premium

import android.content.Context
import android.content.pm.ApplicationInfo

/**
 * Process-wide premium (ad-free) state. Only the Adapty access level (through AdaptyHelper and
 * the state it stored) sets it, and in debuggable builds the debug-APK toggle.
 */
object AdGate {

    private var subscribed = false
    private var debugSubscribed = false
    private var callback: PaywallCallback? = null

    /** The screen callback told of every later subscription change; null clears it. */
    fun setCallback(callback: PaywallCallback?) {
        this.callback = callback
    }

    fun setSubscribed(subscribed: Boolean) {
        this.subscribed = subscribed
        callback?.onSubscriptionStatusChanged(isAdFree())
    }

    fun isAdFree(): Boolean = subscribed || debugSubscribed

    /** No paywall is shown to a premium user. */
    fun isBlocked(): Boolean = isAdFree()

    fun isPaywallDisabled(): Boolean = isAdFree()

    fun enableDebugSubscription(context: Context) {
        debugSubscribed = context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
    }

    fun disableDebugSubscription(context: Context) {
        debugSubscribed = false
    }
}
