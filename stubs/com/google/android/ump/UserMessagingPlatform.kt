// Stand-in for the Google consent form SDK's entry point (the consent service is not rebuilt
// here): the form is dismissed at once, as if the user had accepted.
package com.google.android.ump

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper

object UserMessagingPlatform {

    private val information = ConsentInformation()

    fun getConsentInformation(context: Context): ConsentInformation = information

    /** Shows the consent form (or the privacy-options form) and reports its dismissal. */
    fun showConsentForm(activity: Activity, privacyOptions: Boolean, onDismissed: (FormError?) -> Unit) {
        Handler(Looper.getMainLooper()).post {
            if (activity.isFinishing) {
                onDismissed(FormError(ConsentInformation.INTERNAL_ERROR, "activity is finishing"))
            } else {
                information.consentGiven()
                onDismissed(null)
            }
        }
    }
}
