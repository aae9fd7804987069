/*
 * Shows an alert whose open button calls AdConsent.show to present the consent form again, while
 * the close button only dismisses it. A consent error is reported to the user as a short toast,
 * and the consent result itself is ignored.
 */
package dialogs

import ads.AdConsent
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import com.renviren.android.rockidentifier.R
import consent.ConsentStrings

/** Privacy options: opens the consent form again. */
class PrivacyOptionsDialog(private val activity: FragmentActivity) {
    /**
     * cancelable decides whether back or an outside tap may dismiss the dialog; when it is false,
     * only the two buttons close it.
     */
    fun show(cancelable: Boolean) {
        AlertDialog.Builder(activity)
            .setTitle(R.string.privacy_options_title)
            .setMessage(R.string.privacy_options_text)
            .setPositiveButton(R.string.privacy_options_open) { _, _ ->
                AdConsent.show(Runnable {}, activity, true, object : AdConsent.ResultCallback {
                    override fun onConsentResult(consentReady: Boolean) {}
                }, object : AdConsent.ErrorCallback {
                    override fun onConsentError(errorCode: Int, errorMessage: String) {
                        // The toast shows ConsentStrings.consentError instead of the errorMessage
                        // received, and errorCode is not used.
                        Toast.makeText(activity, ConsentStrings.consentError, Toast.LENGTH_SHORT).show()
                    }
                })
            }
            .setNegativeButton(R.string.privacy_options_close, null)
            .setCancelable(cancelable)
            .show()
    }
}
