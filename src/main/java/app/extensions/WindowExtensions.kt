/*
 * Window helpers that stretch the window to MATCH_PARENT and set system UI visibility flags for
 * three fullscreen styles. The styles are: immersive with both bars hidden, a stable layout with
 * the status bar hidden, and a layout drawn behind a transparent status bar.
 */
package app.extensions

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.view.Window
import android.view.WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
import android.view.WindowManager.LayoutParams.MATCH_PARENT
import app.util.WindowFlagHelper

fun Window.makeFullscreen() {
    setLayout(MATCH_PARENT, MATCH_PARENT)
    // With IMMERSIVE_STICKY, bars that a swipe reveals hide again by themselves.
    decorView.systemUiVisibility =
        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
        View.SYSTEM_UI_FLAG_FULLSCREEN or
        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
}

fun Window.makeFullscreenStable() {
    setLayout(MATCH_PARENT, MATCH_PARENT)
    decorView.systemUiVisibility =
        View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
        View.SYSTEM_UI_FLAG_FULLSCREEN
}

fun Window.makeFullscreenWithStatusBar(activity: Activity) {
    setLayout(MATCH_PARENT, MATCH_PARENT)
    decorView.systemUiVisibility =
        View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
    // statusBarColor only shows when FLAG_TRANSLUCENT_STATUS is not set, so that flag is passed
    // with false before the color is set.
    WindowFlagHelper.setWindowFlag(activity, FLAG_TRANSLUCENT_STATUS, false)
    statusBarColor = Color.TRANSPARENT
}
