/*
 * Sets or clears one flag bit on an activity's window, reassigning the attributes so the window
 * applies the change.
 */
package app.util

import android.app.Activity

object WindowFlagHelper {

    fun setWindowFlag(activity: Activity, flag: Int, on: Boolean) {
        val attributes = activity.window.attributes
        attributes.flags = if (on) attributes.flags or flag else attributes.flags and flag.inv()
        activity.window.attributes = attributes
    }
}
