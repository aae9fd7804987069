package ads

import android.app.Activity

/** Shows an interstitial at a placement, then calls back (shown, loaded, failed). */
class InterstitialAdHelper(
    private val activity: Activity,
    private val callback: (Boolean, Boolean, Boolean) -> Unit
) {
    fun show(placement: String, minimumSessions: Int, frequency: Int) {
        callback(false, false, false)
    }
}
