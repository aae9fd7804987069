package app.base

import android.content.Context

/** The application context of the running app. */
object AppContext {
    val context: Context get() = AppBase.instance.applicationContext
}
