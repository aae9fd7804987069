/*
 * Built and loaded by InterstitialAdBuilder, the ad records in loaded whether onReady arrived;
 * show() then either shows it or falls back to close(RESULT_CANCELED), and the dismiss path ends
 * in close(RESULT_OK). The event listener hears onAdsCompleted with the load outcome (an empty
 * list when the rules skip the ad, [true] on ready, [false] on fail) and onAdClosed after
 * navigation.
 */
package ads

import admost.sdk.AdMostInterstitial
import admost.sdk.listener.AdMostAdListener
import android.app.Activity
import android.content.Intent

/**
 * The onboarding interstitial. It loads as soon as it is built (unless the user is ad-free or its
 * key is off) and reports when loading is over; [show] shows it if it loaded, then opens the main
 * intent and closes the onboarding, with or without an ad.
 */
class InterstitialAd internal constructor(
    private val activity: Activity,
    private val config: AdUnit?,
    private val mainIntent: Intent?,
    private val progressListener: ProgressListener?,
    private val eventListener: EventListener?
) {
    interface ProgressListener {
        fun onProgress(adTypes: Int, type: Class<out AdUnit>?, network: String?, ecpm: Double?)
    }

    open class EventListener {
        open fun onAdClosed(
            activity: Activity?,
            result: Int,
            adUnit: Class<out AdUnit>?,
            isPrimary: Boolean,
            navigated: Boolean
        ) {
        }

        open fun onAdsCompleted(results: List<Boolean>) {}
    }

    /**
     * load() reads this once, inside build(), so a withPlacement call made after build does not
     * change the zone of the ad already loading.
     */
    private var placement: String = config?.placement ?: ""
    private var interstitial: AdMostInterstitial? = null
    private var loaded = false

    fun withPlacement(placement: String): InterstitialAd? {
        this.placement = placement
        return this
    }

    internal fun load() {
        if (!AdRules.isEnabled(config)) {
            eventListener?.onAdsCompleted(emptyList())
            return
        }
        interstitial = AdMostInterstitial(activity, AdRules.zone(config, placement), object : AdMostAdListener {
            private var ecpm: Double? = null

            override fun onReady(network: String, ecpm: Double) {
                this.ecpm = ecpm
                loaded = true
                eventListener?.onAdsCompleted(listOf(true))
            }

            override fun onFail(errorCode: Int) {
                eventListener?.onAdsCompleted(listOf(false))
            }

            override fun onShown(network: String) {
                AdRules.trackShown(activity, config, ecpm)
                progressListener?.onProgress(0, config?.javaClass, network, ecpm)
            }

            override fun onDismiss(message: String) = close(Activity.RESULT_OK)
        }).also { it.refreshAd(false) }
    }

    fun show() {
        val ad = interstitial
        // Both the flag and the SDK's isLoaded must agree; otherwise the user moves on at once
        // with RESULT_CANCELED.
        if (loaded && ad != null && ad.isLoaded()) ad.show() else close(Activity.RESULT_CANCELED)
    }

    /**
     * Starts the main intent, if one was set, before finishing, and reports navigated as whether
     * one was set; isPrimary is always true.
     */
    private fun close(result: Int) {
        mainIntent?.let { activity.startActivity(it) }
        activity.finish()
        eventListener?.onAdClosed(activity, result, config?.javaClass, true, mainIntent != null)
    }
}
