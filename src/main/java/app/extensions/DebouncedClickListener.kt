/*
 * Click listener that runs its block on the clicked view, dropping clicks that come within
 * intervalMillis of the last accepted one.
 */
package app.extensions

import android.os.SystemClock
import android.view.View

class DebouncedClickListener(
    private val intervalMillis: Long = 1000,
    private val block: View.() -> Unit
) : View.OnClickListener {

    private var lastClickTime: Long = 0

    override fun onClick(view: View) {
        // With the default 1000 ms, a click 400 ms after an accepted one returns here without
        // running the block.
        if (SystemClock.elapsedRealtime() - lastClickTime < intervalMillis) return
        lastClickTime = SystemClock.elapsedRealtime()

        view.block()
    }
}
