/*
 * Collects a unit and two optional listeners for InterstitialManager; build() may run without
 * adUnit, and the manager then gets AdUnit(null), whose null placement lets only the ad-free check
 * gate it.
 */
package ads

import android.app.Activity

/** Builds the [InterstitialManager] of one ad unit. */
class InterstitialBuilder(private val activity: Activity) {

    private var adUnit: AdUnit? = null
    private var revenueListener: InterstitialManager.RevenueListener? = null
    /**
     * Named eventListener here but handed to the manager as its callbacks.
     */
    private var eventListener: InterstitialManager.Callbacks? = null

    fun adUnit(adUnit: AdUnit): InterstitialBuilder {
        this.adUnit = adUnit
        return this
    }

    fun revenueListener(listener: InterstitialManager.RevenueListener): InterstitialBuilder {
        revenueListener = listener
        return this
    }

    fun eventListener(listener: InterstitialManager.Callbacks): InterstitialBuilder {
        eventListener = listener
        return this
    }

    fun build(): InterstitialManager =
        InterstitialManager(activity, adUnit ?: AdUnit(null), revenueListener, eventListener)
}
