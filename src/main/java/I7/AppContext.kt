package I7

import android.content.Context
import app.base.AppBase

/** The application context of the running app. */
object AppContext {
    val context: Context get() = AppBase.instance.applicationContext
}
