// Stand-in for the Google consent form SDK's consent state (the consent service is not rebuilt
// here): no server decides the region, so the privacy-options entry is always required.
package com.google.android.ump

import android.app.Activity
import android.os.Handler
import android.os.Looper

class ConsentInformation internal constructor() {

    var canRequestAds = false
        private set
    val isPrivacyOptionsRequired = true

    /** Refreshes the state on the main thread; a finishing activity gets an error. */
    fun requestUpdate(activity: Activity, onSuccess: () -> Unit, onFailure: (FormError) -> Unit) {
        Handler(Looper.getMainLooper()).post {
            if (activity.isFinishing) onFailure(FormError(INTERNAL_ERROR, "activity is finishing")) else onSuccess()
        }
    }

    internal fun consentGiven() {
        canRequestAds = true
    }

    companion object {
        const val INTERNAL_ERROR = 1
    }
}
