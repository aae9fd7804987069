package app.analytics

import android.content.Context
import android.os.Bundle
import android.util.Log

/**
 * Logs the app's analytics events (event names, their parameters and ad revenue).
 */
object AnalyticsLogger {
    const val TAG = "AnalyticsLogger"

    @JvmStatic
    @JvmOverloads
    fun logEvent(context: Context?, name: String, params: Bundle? = null) {
        val text = params?.keySet()?.joinToString(prefix = " {", postfix = "}") { "$it=${params.get(it)}" } ?: ""
        Log.i(TAG, name + text)
    }

    @JvmStatic
    fun log(context: Context?, name: String) = logEvent(context, name)

    /** Ad revenue as an "ad_impression" event with its value in USD; a null revenue logs nothing. */
    @JvmStatic
    fun logAdRevenue(context: Context?, revenue: Double?) {
        if (revenue == null) return
        logEvent(context, "ad_impression", Bundle().apply {
            putDouble("value", revenue)
            putString("currency", "USD")
        })
    }
}
