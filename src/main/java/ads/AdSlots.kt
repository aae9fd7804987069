package ads

import admost.sdk.AdMostView
import admost.sdk.listener.AdMostViewListener
import android.app.Activity
import android.view.View
import android.widget.LinearLayout

/**
 * A banner or native slot: hidden for ad-free users and when its remote key is off; otherwise
 * its loading view shows until the network answers, and only a filled ad makes the slot visible.
 */
object AdSlots {

    fun show(
        activity: Activity,
        placement: String,
        enableKey: String,
        adWrapper: LinearLayout?,
        loading: LinearLayout?,
        error: LinearLayout?
    ) {
        listOf(adWrapper, loading, error).forEach { it?.visibility = View.GONE }
        val unit = AdUnit(enableKey)
        if (adWrapper == null || !AdRules.isEnabled(unit)) return
        loading?.visibility = View.VISIBLE
        AdMostView(activity, AdRules.zone(unit, placement), object : AdMostViewListener {
            override fun onReady(network: String, ecpm: Double, adView: View) {
                loading?.visibility = View.GONE
                adWrapper.removeAllViews()
                adWrapper.addView(adView)
                adWrapper.visibility = View.VISIBLE
            }

            override fun onFail(errorCode: Int) {
                loading?.visibility = View.GONE
            }
        }).load()
    }
}
