package metaldetector

import android.content.SharedPreferences

/**
 * The metal detector's state: its preferences (set up by DetectionModule at app start) and, for
 * the running process, whether each detector type has shown its info dialog.
 */
class AppState(val sharedPreferences: SharedPreferences?) {
    companion object {
        var instance: AppState? = null
        var metalInfoShown = false
        var goldInfoShown = false
    }
}
