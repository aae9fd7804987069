/*
 * Shows a text toast placed by gravity and offsets; Android 11 and later ignore that placement for
 * text toasts.
 */
package com.renviren.android.rockidentifier.app.utils.apputils

import android.app.Activity
import android.widget.Toast

object ToastHelper {
    fun show(activity: Activity, text: String, duration: Int, gravity: Int, xOffset: Int, yOffset: Int) {
        Toast.makeText(activity, text, duration).apply { setGravity(gravity, xOffset, yOffset) }.show()
    }
}
