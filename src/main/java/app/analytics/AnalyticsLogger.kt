package app.analytics

import android.content.Context
import android.os.Bundle
import android.util.Log

object AnalyticsLogger {

    fun logEvent(context: Context?, event: String, params: Bundle? = null) {
        Log.d("AnalyticsLogger", if (params == null) event else "$event $params")
    }
}
