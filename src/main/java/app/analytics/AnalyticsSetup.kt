package app.analytics

import android.app.Activity

/** Starts the analytics session of the app from its splash screen. */
object AnalyticsSetup {
    @JvmStatic
    fun attach(activity: Activity) {
        AnalyticsLogger.logEvent(activity, "session_start")
    }
}
