package detection

import android.content.Context
import metaldetector.AppState

/**
 * Sets up the metal detector module at app start, before any of its preferences are read.
 */
object DetectionModule {
    class Options private constructor() {
        class Builder(private val context: Context) {
            fun build(): Options {
                AppState.instance = AppState(context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE))
                return Options()
            }
        }
    }

    private const val PREFS_NAME = "metal_detector_prefs"
}
