// Stand-in for the AdMost SDK's interstitial (the AdMost SDK is served by no registry here).
package admost.sdk

import admost.sdk.base.r_2
import admost.sdk.listener.AdMostAdListener
import android.app.Activity
import android.os.Handler
import android.os.Looper
import org.json.JSONObject

/**
 * An interstitial of one zone. No ad network is reached: a load is answered on the main thread,
 * with no fill while [fill] is off, and a shown ad is dismissed at once, each step calling its
 * listener. Each impression is queued for the revenue reports.
 */
class AdMostInterstitial(
    private val activity: Activity,
    val zoneId: String,
    private val listener: AdMostAdListener
) {
    private var loaded = false
    private var destroyed = false

    fun refreshAd(autoShow: Boolean) {
        Handler(Looper.getMainLooper()).post {
            if (destroyed) return@post
            if (!fill || activity.isFinishing) {
                listener.onFail(NO_FILL)
                return@post
            }
            loaded = true
            listener.onReady(NETWORK, 0.0)
            if (autoShow) show()
        }
    }

    fun isLoaded(): Boolean = loaded

    fun show() {
        if (!loaded || destroyed) return
        loaded = false
        r_2.K().add(JSONObject().put("Network", NETWORK).put("ZoneId", zoneId).put("Revenue", 0.0))
        listener.onShown(NETWORK)
        listener.onDismiss("closed")
    }

    fun destroy() {
        destroyed = true
        loaded = false
    }

    companion object {
        const val NO_FILL = 400
        const val NETWORK = "ADMOST"

        /** Whether loads are filled; a test may turn it off to see the no-fill path. */
        @JvmField
        var fill = true
    }
}
