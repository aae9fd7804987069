package screen

import android.app.Activity
import androidx.core.view.WindowCompat

object ScreenUtils {
    /** Lets the content draw behind the status and navigation bars. */
    fun setupSystemBars(activity: Activity) {
        WindowCompat.setDecorFitsSystemWindows(activity.window, false)
    }

    /** Dark bar icons when [light] is true, light icons otherwise. */
    fun setLightSystemBars(activity: Activity, light: Boolean) {
        val controller = WindowCompat.getInsetsController(activity.window, activity.window.decorView)
        controller.isAppearanceLightStatusBars = light
        controller.isAppearanceLightNavigationBars = light
    }

    /** The start screen draws behind the bars, with light bar icons over its dark background. */
    fun setupStartScreen(activity: Activity) {
        setupSystemBars(activity)
        setLightSystemBars(activity, false)
    }
}
