package W8

import android.app.Activity

/**
 * The splash's Google consent step (user messaging platform). No consent form can be had here:
 * nothing is shown, consent counts as not given, and the splash goes on.
 */
object InterstitialHelper {
    fun show(
        onDone: () -> Unit,
        activity: Activity,
        force: Boolean,
        onResult: (Boolean) -> Unit,
        onError: (Int, String?) -> Unit
    ) {
        onResult(false)
        onDone()
    }
}
