package da

import android.app.Activity
import app.analytics.AnalyticsLogger

/** Starts the analytics session of the app from its splash screen. */
object AnalyticsSetup {
    @JvmStatic
    fun attach(activity: Activity) {
        AnalyticsLogger.logEvent(activity, "session_start")
    }
}
