package ads

import admost.sdk.AdMostInterstitial
import admost.sdk.listener.AdMostAdListener
import android.app.Activity
import app.remoteconfig.RemoteConfig

/**
 * Shows the interstitial of one ad unit before an action. The ad is skipped for ad-free users,
 * when the unit's remote key is off and when the frequency is not due; the action runs in every
 * case once the ad step is over.
 */
class InterstitialManager internal constructor(
    private var activity: Activity,
    private val adUnit: AdUnit,
    private val revenueListener: RevenueListener?,
    private val callbacks: Callbacks?
) {
    interface RevenueListener {
        fun onAdRevenue(requestId: Int, adUnit: Class<out AdUnit?>?, tag: String?, ecpm: Double?)
    }

    interface Callbacks {
        fun onShown(requestId: Int, adUnit: Class<out AdUnit>, fromHighFloor: Boolean)
        fun onDismissed(
            activity: Activity,
            requestId: Int,
            adUnit: Class<out AdUnit?>?,
            fromHighFloor: Boolean,
            completed: Boolean
        )
        fun onLogicCompleted(failedAdsCounters: List<Boolean>?)
        fun onFailedToLoad()
    }

    private var placement: String = adUnit.placement ?: ""
    private var requestId = 0

    fun forActivity(activity: Activity): InterstitialManager? {
        this.activity = activity
        return this
    }

    fun withPlacement(placement: String): InterstitialManager? {
        this.placement = placement
        return this
    }

    fun show(onDone: Runnable?) = show(false, null, onDone)

    /**
     * [frequencyKey] names the remote count of requests per shown ad (null: the app's
     * "inters_frequency_key"); [force] leaves the frequency out.
     */
    fun show(force: Boolean, frequencyKey: String?, onDone: Runnable?) {
        val every = RemoteConfig.getLong(frequencyKey ?: FREQUENCY_KEY).toInt()
        showIfDue({ force || AdFrequency.isDue(activity, placement, 1, every) }) { onDone?.run() }
    }

    /** The ad step: [onDone] runs with whether an ad showed, once the step is over. */
    internal fun showIfDue(due: () -> Boolean, onDone: (Boolean) -> Unit) {
        val id = ++requestId
        if (!AdRules.isEnabled(adUnit) || !due()) {
            onDone(false)
            return
        }
        val shownActivity = activity
        AdMostInterstitial(shownActivity, AdRules.zone(adUnit, placement), object : AdMostAdListener {
            private var ecpm: Double? = null

            override fun onReady(network: String, ecpm: Double) {
                this.ecpm = ecpm
            }

            // The unit has one floor, its highest: every ad shown comes from the high floor.
            override fun onShown(network: String) {
                callbacks?.onShown(id, adUnit.javaClass, true)
                AdRules.trackShown(shownActivity, adUnit, ecpm)
                revenueListener?.onAdRevenue(id, adUnit.javaClass, placement, ecpm)
            }

            override fun onDismiss(message: String) {
                callbacks?.onDismissed(shownActivity, id, adUnit.javaClass, true, true)
                callbacks?.onLogicCompleted(listOf(false))
                onDone(true)
            }

            override fun onFail(errorCode: Int) {
                callbacks?.onFailedToLoad()
                callbacks?.onLogicCompleted(listOf(true))
                onDone(false)
            }
        }).refreshAd(true)
    }

    companion object {
        const val FREQUENCY_KEY = "inters_frequency_key"
    }
}
