/*
 * Drives the splash ad step as a one-shot chain: the builder setters fill the fields, show()
 * checks AdRules and loads an AdMost interstitial in the zone AdRules picks, and the listener, a
 * timeout timer or the rules check each end in next(). The finished flag, shared by every path,
 * lets only the first ending open the next intent and finish the activity.
 */
package ads

import admost.sdk.AdMostInterstitial
import admost.sdk.listener.AdMostAdListener
import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper

/**
 * Loads and shows the splash ad, then opens the next intent and closes the splash, whether the ad
 * showed, failed, timed out or was not allowed (ad-free user, remote key off).
 */
class AdLoader(private val activity: Activity) {

    private var unit: AdUnit? = null
    private var shownListener: AdEvents.ShownListener? = null
    private var failedListener: AdEvents.FailedListener? = null
    private var nextIntent: Intent? = null
    private var placement = ""
    /**
     * Set by next(); after that, fail, next and onShown return at once, so a late dismiss or
     * timeout cannot start the next intent twice.
     */
    private var finished = false

    fun request(unit: AdUnit?): AdLoader {
        this.unit = unit
        return this
    }

    fun setShownListener(listener: AdEvents.ShownListener): AdLoader {
        shownListener = listener
        return this
    }

    fun setFailedListener(listener: AdEvents.FailedListener): AdLoader {
        failedListener = listener
        return this
    }

    fun setNextIntent(intent: Intent?): AdLoader {
        nextIntent = intent
        return this
    }

    fun build(): AdLoader = this

    fun setPlacement(placement: String): AdLoader {
        this.placement = placement
        return this
    }

    fun show() {
        if (!AdRules.isEnabled(unit)) {
            fail(false)
            return
        }
        val ad = AdMostInterstitial(activity, AdRules.zone(unit, placement), object : AdMostAdListener {
            private var ecpm: Double? = null

            override fun onReady(network: String, ecpm: Double) {
                this.ecpm = ecpm
            }

            override fun onFail(errorCode: Int) = fail(true)

            override fun onShown(network: String) {
                if (finished) return
                AdRules.trackShown(activity, unit, ecpm)
                shownListener?.onAdShown(REQUEST_CODE, unit?.javaClass, placement, ecpm)
            }

            override fun onDismiss(message: String) = next()
        })
        ad.refreshAd(true)
        // A positive timeout starts a main-thread timer: with 3000 ms, an ad still unfinished
        // after 3 s is destroyed and reported as a mediation failure; 0 or less sets no timer.
        unit?.timeoutMs?.takeIf { it > 0 }?.let {
            Handler(Looper.getMainLooper()).postDelayed({
                if (!finished) {
                    ad.destroy()
                    fail(true)
                }
            }, it.toLong())
        }
    }

    /**
     * shown is always false here; byMediationFailure is false only when the rules turned the ad
     * off.
     */
    private fun fail(byMediationFailure: Boolean) {
        if (finished) return
        failedListener?.onAdFailed(activity, REQUEST_CODE, unit?.javaClass, byMediationFailure, false)
        next()
    }

    private fun next() {
        if (finished) return
        finished = true
        nextIntent?.let { activity.startActivity(it) }
        activity.finish()
    }

    private companion object {
        const val REQUEST_CODE = 1
    }
}
