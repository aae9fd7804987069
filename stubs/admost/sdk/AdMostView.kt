// Stand-in for the AdMost SDK's banner and native ad view (the AdMost SDK is served by no
// registry here): no ad network is reached, so every load answers no fill on the main thread.
package admost.sdk

import admost.sdk.listener.AdMostViewListener
import android.app.Activity
import android.os.Handler
import android.os.Looper

class AdMostView(
    private val activity: Activity,
    val zoneId: String,
    private val listener: AdMostViewListener
) {
    private var destroyed = false

    fun load() {
        Handler(Looper.getMainLooper()).post {
            if (!destroyed) listener.onFail(AdMostInterstitial.NO_FILL)
        }
    }

    fun destroy() {
        destroyed = true
    }
}
