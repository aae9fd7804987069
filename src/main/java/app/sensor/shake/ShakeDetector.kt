/*
 * Turns accelerometer readings into shake callbacks. Each onSensorChanged event is scaled to units
 * of Earth gravity, and the length of that vector is compared with SHAKE_THRESHOLD_G. When the
 * threshold is exceeded, the listener registered through setOnShakeListener is called. Every entry
 * point returns first if CrashGuard.isDisabled(this) is true, and it passes any Throwable to
 * CrashGuard.logError instead of letting it escape.
 */
package app.sensor.shake

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import app.crashguard.CrashGuard

/**
 * Accelerometer-based shake detection.
 */
class ShakeDetector : SensorEventListener {

    /** Callback when a shake is detected. */
    private var listener: OnShakeListener? = null

    fun setOnShakeListener(listener: OnShakeListener?) {
        if (CrashGuard.isDisabled(this)) return
        try {
            this.listener = listener
        } catch (e: Throwable) {
            CrashGuard.logError(e, this)
            return
        }
    }

    override fun onSensorChanged(event: SensorEvent) {
        if (CrashGuard.isDisabled(this)) return
        try {
            // Events that arrive before a listener is set, or after it is cleared with null, are
            // dropped.
            val listener = this.listener ?: return
            val ax = event.values[0]
            val ay = event.values[1]
            val az = event.values[2]
            val g = SensorManager.GRAVITY_EARTH
            val gx = (ax / g).toDouble()
            val gy = (ay / g).toDouble()
            val gz = (az / g).toDouble()
            // Dividing by GRAVITY_EARTH puts the result in g. A phone at rest reporting (0, 0,
            // 9.81) gives about 1.0.
            val gForce = kotlin.math.sqrt(gx * gx + gy * gy + gz * gz)
            // Every event above the threshold calls onShake, so one sustained shake can fire it
            // several times.
            if (gForce > SHAKE_THRESHOLD_G) {
                listener.onShake()
            }
        } catch (e: Throwable) {
            CrashGuard.logError(e, this)
            return
        }
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
        if (CrashGuard.isDisabled(this)) return
        try {
            // no-op
        } catch (e: Throwable) {
            CrashGuard.logError(e, this)
            return
        }
    }

    interface OnShakeListener {
        fun onShake()
    }

    companion object {
        /**
         * 2.3 g is about 22.6 m/s² of total acceleration, with gravity included.
         */
        private const val SHAKE_THRESHOLD_G = 2.3
    }
}
