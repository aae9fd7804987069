// Stand-in for the OneSignal push SDK 4.x (its firebase-messaging / play-services dependency tree
// can't be assembled here and push needs its server). Called members only: initWithContext and
// setAppId register the device, which then gets a user id of its own, kept across starts.
package com.onesignal

import android.content.Context
import java.util.UUID

object OneSignal {
    enum class LOG_LEVEL { NONE, FATAL, ERROR, WARN, INFO, DEBUG, VERBOSE }

    class OSDeviceState(val userId: String?)

    private var context: Context? = null
    private var appId: String? = null
    var logLevel = LOG_LEVEL.NONE
        private set

    @JvmStatic
    fun setLogLevel(logLevel: LOG_LEVEL, visualLevel: LOG_LEVEL) {
        this.logLevel = logLevel
    }

    @JvmStatic
    fun initWithContext(context: Context) {
        this.context = context.applicationContext
        register()
    }

    @JvmStatic
    fun setAppId(appId: String) {
        this.appId = appId
        register()
    }

    private fun register() {
        val prefs = context?.getSharedPreferences("onesignal", Context.MODE_PRIVATE) ?: return
        if (appId != null && prefs.getString("user_id", null) == null) {
            prefs.edit().putString("user_id", UUID.randomUUID().toString()).apply()
        }
    }

    /** The registered device, or null before init and app id. */
    @JvmStatic
    fun getDeviceState(): OSDeviceState? {
        val prefs = context?.getSharedPreferences("onesignal", Context.MODE_PRIVATE) ?: return null
        return if (appId == null) null else OSDeviceState(prefs.getString("user_id", null))
    }
}
