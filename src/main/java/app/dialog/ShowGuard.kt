package app.dialog

import android.util.Log
import android.view.WindowManager

/**
 * Runs a dialog's show step and then its onShow step; a window that can no longer be added (its activity went away)
 * is logged instead of crashing.
 */
object ShowGuard {

    fun guard(onShow: () -> Unit, show: () -> Unit) {
        try {
            show()
            onShow()
        } catch (e: WindowManager.BadTokenException) {
            Log.w("ShowGuard", "dialog not shown", e)
        }
    }
}
