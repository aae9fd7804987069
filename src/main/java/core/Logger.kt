package core

import android.util.Log

/** Debug log under the simple class name of the calling object. */
object Logger {
    @JvmStatic
    fun log(tag: Any, message: String) {
        Log.d(tag.javaClass.simpleName, message)
    }
}
