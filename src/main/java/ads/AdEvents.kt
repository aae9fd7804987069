/*
 * Listener types AdLoader calls: ShownListener gets the placement and eCPM when the ad shows;
 * FailedListener, a no-op by default, hears each failure.
 */
package ads

import android.app.Activity

/** The splash ad's callbacks. */
object AdEvents {

    interface ShownListener {
        fun onAdShown(requestCode: Int, adUnit: Class<out AdUnit?>?, placementId: String, rev: Double?)
    }

    open class FailedListener {
        open fun onAdFailed(
            activity: Activity,
            requestCode: Int,
            adUnit: Class<out AdUnit?>?,
            byMediationFailure: Boolean,
            shown: Boolean
        ) {
        }
    }
}
