// Stand-in for the AdMost SDK's banner/native listener (the AdMost SDK is served by no registry here).
package admost.sdk.listener

import android.view.View

interface AdMostViewListener {
    fun onReady(network: String, ecpm: Double, adView: View)
    fun onFail(errorCode: Int)
}
