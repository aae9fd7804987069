package app.analytics

import android.content.Context
import android.os.Bundle
import android.util.Log
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Logs the app's analytics events (event names, their parameters and ad revenue) to Firebase
 * Analytics, and to the debug log under [TAG].
 */
object AnalyticsLogger {
    const val TAG = "AnalyticsLogger"

    @JvmStatic
    @JvmOverloads
    fun logEvent(context: Context?, name: String, params: Bundle? = null) {
        val text = params?.keySet()?.joinToString(prefix = " {", postfix = "}") { "$it=${params.get(it)}" } ?: ""
        Log.i(TAG, name + text)
        context?.let { FirebaseAnalytics.getInstance(it.applicationContext).logEvent(name, params) }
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
