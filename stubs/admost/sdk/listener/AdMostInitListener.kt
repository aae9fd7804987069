// Stand-in for the AdMost SDK's init listener (the AdMost SDK is served by no registry here).
package admost.sdk.listener

interface AdMostInitListener {
    fun onInitCompleted()
    fun onInitFailed(errorCode: Int)
}
