package ads

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.google.android.ump.UserMessagingPlatform

/** The Google consent flow, at start and from the settings' privacy options entry. */
object AdConsent {

    fun interface ResultCallback {
        fun onConsentResult(consentReady: Boolean)
    }

    fun interface ErrorCallback {
        fun onConsentError(errorCode: Int, errorMessage: String)
    }

    /**
     * Refreshes the consent state and shows the consent form ([force]: the privacy-options form);
     * [onDone] runs after the result or the error is reported.
     */
    fun show(onDone: Runnable, activity: Activity, force: Boolean, result: ResultCallback, error: ErrorCallback) {
        val information = UserMessagingPlatform.getConsentInformation(activity)
        information.requestUpdate(activity, {
            UserMessagingPlatform.showConsentForm(activity, force) { formError ->
                if (formError != null) error.onConsentError(formError.errorCode, formError.message)
                else result.onConsentResult(information.canRequestAds)
                onDone.run()
            }
        }) { formError ->
            error.onConsentError(formError.errorCode, formError.message)
            onDone.run()
        }
    }

    /** Reports whether the privacy-options entry must be offered (false when the state is unknown). */
    fun load(activity: FragmentActivity, onLoaded: (Boolean) -> Unit) {
        val information = UserMessagingPlatform.getConsentInformation(activity)
        information.requestUpdate(activity, { onLoaded(information.isPrivacyOptionsRequired) }) { onLoaded(false) }
    }
}
