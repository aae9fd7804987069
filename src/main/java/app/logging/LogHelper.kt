package app.logging

import android.util.Log

/** Debug trace: logs the method that called it. */
object LogHelper {
    fun log() {
        val caller = Throwable().stackTrace.getOrNull(1)
        Log.d("MYM_Trace", "${caller?.className}.${caller?.methodName}")
    }
}
