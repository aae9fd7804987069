package ads

import W8.InterstitialHelper
import android.app.Activity
import androidx.fragment.app.FragmentActivity

/**
 * The Google consent form (user messaging platform) as the settings screen uses it. The form is
 * the one of the splash's consent step, W8.InterstitialHelper.
 */
object AdConsent {
    interface ResultCallback {
        fun onConsentResult(consentReady: Boolean)
    }

    interface ErrorCallback {
        fun onConsentError(errorCode: Int, errorMessage: String)
    }

    fun show(onDone: Runnable, activity: Activity, force: Boolean, result: ResultCallback, error: ErrorCallback) {
        InterstitialHelper.show({ onDone.run() }, activity, force, { result.onConsentResult(it) },
            { code, message -> error.onConsentError(code, message ?: "") })
    }

    /** Reports whether the privacy options entry must be offered: no consent form can be had here, so never. */
    fun load(activity: FragmentActivity, onResult: (Boolean) -> Unit) {
        onResult(false)
    }
}
