/*
 * Checks that the shake detector reports only accelerometer samples whose magnitude exceeds 2.3 g,
 * and that it gets switched off once its listener throws. The test adds a shadow accelerometer to
 * the shadow sensor manager and registers the detector on it. It then pushes samples through the
 * shadow. The listener and the assertions share the `shakes` counter, so each assertion reads how
 * many samples reached the listener.
 */
package app.sensor.shake

import android.app.Application
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import app.crashguard.CrashGuard
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ShakeDetectorTest {

    @Test
    fun reportsSamplesOverTwoPointThreeGAndSwitchesOffWhenItsListenerThrows() {
        val sensorManager = RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE) as SensorManager
        val accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)
        // The sensor must be added to the shadow manager, or registerListener has no sensor to
        // bind the detector to and no events arrive.
        shadowOf(sensorManager).addSensor(accelerometer)
        val detector = ShakeDetector()
        var shakes = 0
        detector.setOnShakeListener(object : ShakeDetector.OnShakeListener {
            override fun onShake() {
                // The first call only counts. The second call counts to 2 and then throws, which
                // triggers the switch-off path under test.
                if (++shakes == 2) throw IllegalStateException("listener failed")
            }
        })
        sensorManager.registerListener(detector, accelerometer, SensorManager.SENSOR_DELAY_GAME)
        // Each call builds one event for the accelerometer and delivers it synchronously to every
        // listener registered on the shadow manager.
        fun sample(x: Float, y: Float, z: Float) = shadowOf(sensorManager).sendSensorEventToListeners(
            SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(floatArrayOf(x, y, z)).build()
        )

        sample(0f, 0f, 9.81f)        // at rest: 1 g
        // The magnitude is sqrt(3 × 144) ≈ 20.8 m/s², or 20.8 / 9.81 ≈ 2.1 g, which is below the
        // 2.3 g threshold (about 22.6 m/s²), so nothing is reported.
        sample(12f, 12f, 12f)        // about 2.1 g
        assertEquals(0, shakes)
        // The magnitude is sqrt(400 + 100 + 96.2) ≈ 24.4 m/s², or about 2.5 g, which is over the
        // threshold.
        sample(20f, 10f, 9.81f)      // about 2.5 g
        assertEquals(1, shakes)
        sample(25f, 0f, 0f)          // the listener throws: logged, detector switched off
        assertTrue(CrashGuard.isDisabled(detector))
        // This sample is also about 2.55 g (25 / 9.81), yet the count stays at 2, because the
        // switched-off detector no longer calls its listener.
        sample(25f, 0f, 0f)
        assertEquals(2, shakes)
    }
}
