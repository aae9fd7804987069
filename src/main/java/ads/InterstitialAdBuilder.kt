/*
 * Collects the unit, main intent and two listeners for the onboarding ad; build() passes them to
 * the constructor and calls load() at once, so the event listener can hear onAdsCompleted before
 * build returns when the rules turn the ad off.
 */
package ads

import android.app.Activity
import android.content.Intent

/** Builds the onboarding [InterstitialAd], which starts loading at once. */
class InterstitialAdBuilder(private val activity: Activity) {

    /**
     * Null unless setConfig runs; a null unit leaves AdRules.isEnabled to the ad-free check alone.
     */
    private var config: AdUnit? = null
    private var mainIntent: Intent? = null
    private var progressListener: InterstitialAd.ProgressListener? = null
    private var eventListener: InterstitialAd.EventListener? = null

    fun setConfig(config: AdUnit): InterstitialAdBuilder {
        this.config = config
        return this
    }

    fun setMainActivity(intent: Intent?): InterstitialAdBuilder {
        mainIntent = intent
        return this
    }

    fun setProgressListener(listener: InterstitialAd.ProgressListener): InterstitialAdBuilder {
        progressListener = listener
        return this
    }

    fun setEventListener(listener: InterstitialAd.EventListener): InterstitialAdBuilder {
        eventListener = listener
        return this
    }

    fun build(): InterstitialAd =
        InterstitialAd(activity, config, mainIntent, progressListener, eventListener).also { it.load() }
}
