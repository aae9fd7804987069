// Stand-in for the AdMost SDK's internal log helper (admost.sdk.base.p_2), which no registry serves: it writes the
// messages to the Android log.
package admost.sdk.base

import android.util.Log

object p_2 {
    private const val TAG = "AdMost"

    @JvmStatic
    fun l(message: String) {
        Log.d(TAG, message)
    }

    @JvmStatic
    fun h(message: String) {
        Log.w(TAG, message)
    }

    @JvmStatic
    fun C(message: String) {
        Log.e(TAG, message)
    }

    @JvmStatic
    fun j(message: String, error: Throwable?, report: Boolean) {
        Log.e(TAG, message, error)
    }
}
