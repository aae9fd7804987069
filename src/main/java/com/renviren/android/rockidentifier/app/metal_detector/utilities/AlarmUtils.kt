/*
 * Groups helpers for the metal detector: the fixed list of selectable alarms with their labels and
 * positions, a mapping from magnetic values to ring degrees, an inclusive integer range, a
 * magnetometer check and a short vibration. The alarm list is rebuilt on each access, and its
 * order gives the positions returned by indexOfAlarm and the order of the labels.
 */
package com.renviren.android.rockidentifier.app.metal_detector.utilities

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import com.renviren.android.rockidentifier.app.metal_detector.models.MDAlarm
import detectorresources.StringRes
import app.utils.ActivityUtils

class AlarmUtils {

    companion object AlarmHelper {


        fun indexOfAlarm(alarm: MDAlarm): Int {
            // Returns -1 when no entry equals the given alarm. Each access of alarms builds new
            // objects for entries 2 to 5, so the match goes through MDAlarm's equals.
            return alarms.indexOf(alarm)
        }

        fun alarmLabels(context: Context): List<String> {
            // Labels come out in the same order as alarms, so a label's position equals that
            // alarm's index.
            return alarms.map { context.getString(StringRes.alarm_template, it.alarmNumber) }
        }


        /**
         * Maps a value on the 0..600 scale to a degree between MIN and MAX
         */
        fun Float.toDegree(): Float {
            val range = (MDRingRoundView.getMaxDegree() - MDRingRoundView.getMinDegree())
            return MDRingRoundView.getMinDegree() + (range / MDSharedPrefUtils.MAX_MAGNETIC_THRESHOLD) * this
        }


        /**
         * Inclusive
         */
        fun rangeInclusive(from: Int, to: Int): List<Int> {
            val result = mutableListOf<Int>()
            // When from is greater than to, the list stays empty. Equal bounds give one element,
            // and (3, 5) gives [3, 4, 5].
            if (from <= to) {
                var x = from
                while (true) {
                    result.add(x)
                    // The check comes before the increment, so x never steps past to, and a range
                    // ending at Int.MAX_VALUE stops without overflowing.
                    if (x == to) break
                    x++
                }
            }
            return result
        }

        fun hasMagnetometer(context: Context): Boolean {
            // When sensor checks are disabled, this reports that there is no magnetometer,
            // whatever the device has.
            if (ActivityUtils.isSensorCheckDisabled(context)) {
                return false
            }

            val sensorManager =
                context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
            val sensor = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)
            return sensor != null
        }

        fun vibrate(context: Context) {
            // API 31 and above reach the vibrator through VibratorManager; older versions use the
            // deprecated vibrator service.
            val v: Vibrator? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                val vibratorManager =
                    context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
                vibratorManager.defaultVibrator
            } else {
                @Suppress("DEPRECATION")
                context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            }
            // Vibrate for 500 milliseconds
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // On API 26 and above, the one-shot effect is used only when the device reports a
                // vibrator; older versions call the deprecated duration overload directly.
                if (v?.hasVibrator() == true) {
                    v.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE))
                }
            } else {
                @Suppress("DEPRECATION")
                v?.vibrate(500L)
            }
        }
        /**
         * Built anew on every access: the default alarm comes first, then alarms 2 to 5 with their
         * asset files. This order defines the indices and the labels used above.
         */
        val alarms: List<MDAlarm>
            get() {
                val list = mutableListOf<MDAlarm>()
                list.add(AlarmDefaults.defaultAlarm)
                list.add(
                    MDAlarm(
                        2,
                        "md_sound_2.ogg"
                    )
                )
                list.add(
                    MDAlarm(
                        3,
                        "md_sound_3.ogg"
                    )
                )
                list.add(
                    MDAlarm(
                        4,
                        "md_sound_4.ogg"
                    )
                )
                list.add(
                    MDAlarm(
                        5,
                        "md_sound_5.ogg"
                    )
                )

                return list
            }
    }
}
