package app.config

import android.app.Activity
import android.view.View
import com.adapty.utils.TimeInterval
import com.google.android.material.snackbar.Snackbar

/** Settings of the paywall screens: the Adapty locale and timeouts, and the message bar. */
object PaywallConfig {

    fun showSnackbar(view: View?, message: String) {
        view?.let { Snackbar.make(it, message, Snackbar.LENGTH_LONG).show() }
    }

    /** The paywall locale: the app's current language. */
    fun localeFor(activity: Activity): String = activity.resources.configuration.locales[0].language

    fun fetchTimeout(): TimeInterval = TimeInterval.seconds(5)

    fun loadTimeout(): TimeInterval = TimeInterval.seconds(5)

    /** Seconds after which a paywall dialog whose view was not built closes itself. */
    fun timeoutSeconds(): Int = 10

    fun viewConfigTimeout(): TimeInterval = TimeInterval.seconds(5)
}
