package app.extensions

import android.os.Bundle
import android.view.View

/**
 * Logs [eventName] and forwards the click, with the same interval guard as
 * setTrackedClickListener.
 */
fun View.trackAndClick(eventName: String, params: Bundle? = null, listener: View.OnClickListener) =
    setTrackedClickListener(eventName, params, listener)
