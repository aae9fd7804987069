/*
 * Click helpers for views: two variants log an analytics event and then call the listener, and two
 * drive a press animation from raw touch events. The tracked variant wraps its block in
 * DebouncedClickListener, while the simple one calls straight through. Both scale variants share
 * one touch listener that shrinks the view on down, restores it on up or cancel, and fires the
 * click only on up, at most once per 500 ms.
 */
package app.extensions

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import app.analytics.AnalyticsLogger

fun View.setTrackedClickListener(
    eventName: String,
    params: Bundle? = null,
    listener: View.OnClickListener
) {
    setOnClickListener(DebouncedClickListener(block = {
        AnalyticsLogger.logEvent(context, eventName, params)
        listener.onClick(this)
    }))
}

fun View.setSimpleTrackedClickListener(
    eventName: String,
    params: Bundle? = null,
    listener: View.OnClickListener
) {
    // No debounce here, so each rapid tap logs the event and calls the listener.
    setOnClickListener {
        AnalyticsLogger.logEvent(context, eventName, params)
        listener.onClick(it)
    }
}

fun View.setScaleClickListener(listener: View.OnClickListener) {
    attachScaleTouchListener(
        onDown = { scaleDown() },
        onUp = { scaleUp() },
        listener = listener
    )
}
fun View.setScaleClickListenerWithEvent(
    eventName: String,
    params: Bundle? = null,
    listener: View.OnClickListener
) {
    attachTrackedScaleTouchListener(
        event = eventName,
        params = params,
        onDown = { scaleDown() },
        onUp = { scaleUp() },
        listener = listener
    )
}

@SuppressLint("ClickableViewAccessibility")
private fun View.attachTrackedScaleTouchListener(
    event: String?,
    params: Bundle?,
    onDown: () -> Unit,
    onUp: () -> Unit,
    listener: View.OnClickListener
) {
    // Both variables are captured per attachment, so each view keeps its own press flag and
    // debounce window.
    var isTouchPressed = false
    var lastClickTime = 0L

    val pressDown = {
        onDown()
        isTouchPressed = true
    }
    val releaseUp = {
        onUp()
        isTouchPressed = false
        val now = SystemClock.elapsedRealtime()
        // 两次点击间隔需大于 500ms
        if (now - lastClickTime > 500L) {
            if (event != null) {
                AnalyticsLogger.logEvent(context, event, params)
            }
            android.util.Log.d("ScaleTag", "scaleUp listener.onClick(this)")
            listener.onClick(this)
            // The time only moves on an accepted click: after a click at 1000 ms, an up at 1300 ms
            // is dropped and one at 1600 ms fires.
            lastClickTime = now
        }
    }

    setOnTouchListener { _, motionEvent ->
        when (motionEvent.action) {
            MotionEvent.ACTION_DOWN -> {
                android.util.Log.d("ScaleTag", "ACTION_DOWN")
                pressDown()
                // Returning true on down claims the gesture, so the move, up and cancel events
                // that follow reach this listener.
                true
            }
            MotionEvent.ACTION_CANCEL -> {
                android.util.Log.d("ScaleTag", "ACTION_CANCEL")
                if (isTouchPressed) {
                    android.util.Log.d("ScaleTag", "ACTION_CANCEL scaleUp()")
                    // A cancel, e.g. the parent list taking over a scroll, only restores the scale.
                    onUp()
                    isTouchPressed = false
                    true
                } else {
                    // A cancel with no recorded press is left unconsumed.
                    false
                }
            }
            MotionEvent.ACTION_MOVE -> {
                android.util.Log.d("ScaleTag", "ACTION_MOVE")
                true
            }
            MotionEvent.ACTION_UP -> {
                android.util.Log.d("ScaleTag", "ACTION_UP")
                releaseUp()
                true
            }
            else -> true
        }
    }
}

private fun View.attachScaleTouchListener(onDown: () -> Unit, onUp: () -> Unit, listener: View.OnClickListener) {
    attachTrackedScaleTouchListener(
        event = null, params = null, // 这里不走 AnalyticsLogger
        onDown = onDown,
        onUp = onUp,
        listener = listener
    )
}

/**
 * Animates to 90% scale over 50 ms; scaleUp animates back to 100% over the same time.
 */
private fun View.scaleDown() {
    animate().apply {
        duration = 50
        scaleX(0.9f)
        scaleY(0.9f)
    }.start()
}

private fun View.scaleUp() {
    animate().apply {
        duration = 50
        scaleX(1f)
        scaleY(1f)
    }.start()
}
