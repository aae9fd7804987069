// Stand-in for the AdMost SDK's ad listener (the AdMost SDK is served by no registry here).
package admost.sdk.listener

/** Events of one AdMost fullscreen ad. */
interface AdMostAdListener {
    fun onReady(network: String, ecpm: Double)
    fun onFail(errorCode: Int)
    fun onShown(network: String)
    fun onDismiss(message: String)
}
