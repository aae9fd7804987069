/*
 * Stores the metal detector settings and the ad tap counter as typed static properties over shared
 * preferences. Each get or set wraps AppState.instance's sharedPreferences in a new PrefsStore.
 * Both AppState.instance and its preferences must be non-null at call time, or the !! throws. Each
 * getter returns its default when the key was never written.
 */
package com.renviren.android.rockidentifier.app.metal_detector.utilities

import com.google.gson.reflect.TypeToken
import com.renviren.android.rockidentifier.app.metal_detector.models.MDAlarm
import com.renviren.android.rockidentifier.app.utils.apputils.PrefsStore
import metaldetector.AppState

class MDSharedPrefUtils {
    companion object {
        /**
         * The setter stores whatever threshold it is given; the 75 to 600 bounds are only applied
         * as limits elsewhere.
         */
        const val DEFAULT_MAGNETIC_THRESHOLD = 120
        const val MIN_MAGNETIC_THRESHOLD = 75
        const val MAX_MAGNETIC_THRESHOLD = 600
        /**
         * Captures the MDAlarm type so getObject can turn the stored value back into an MDAlarm.
         */
        private val alarmType = object : TypeToken<MDAlarm>() {}.type

        var adClickCount: Int
            get() = PrefsStore(AppState.instance?.sharedPreferences!!)
                .getInt(ADS_CLICK_NUMBER_KEY, 0)
            set(value) {
                PrefsStore(AppState.instance?.sharedPreferences!!)
                    .putInt(ADS_CLICK_NUMBER_KEY, value)
            }

        var magneticThreshold: Int
            get() = PrefsStore(AppState.instance?.sharedPreferences!!)
                .getInt(MAGNETIC_THRESHOLD_KEY, DEFAULT_MAGNETIC_THRESHOLD)
            set(value) {
                PrefsStore(AppState.instance?.sharedPreferences!!)
                    .putInt(MAGNETIC_THRESHOLD_KEY, value)
            }

        /**
         * Falls back to AlarmDefaults.defaultAlarm when nothing is stored under ALARM_KEY.
         */
        var alarm: MDAlarm
            get() = PrefsStore(AppState.instance?.sharedPreferences!!).getObject(
                ALARM_KEY,
                AlarmDefaults.defaultAlarm,
                alarmType
            )
            set(value) {
                PrefsStore(AppState.instance?.sharedPreferences!!).putObject(ALARM_KEY, value)
            }

        var isSoundEnabled: Boolean
            get() = PrefsStore(AppState.instance?.sharedPreferences!!).getBoolean(SOUND_KEY, true)
            set(value) {
                PrefsStore(AppState.instance?.sharedPreferences!!).putBoolean(SOUND_KEY, value)
            }

        var isVibrationEnabled: Boolean
            get() = PrefsStore(AppState.instance?.sharedPreferences!!).getBoolean(VIBRATION_KEY, true)
            set(value) {
                PrefsStore(AppState.instance?.sharedPreferences!!).putBoolean(VIBRATION_KEY, value)
            }

        /**
         * Stored values live under these key strings, so renaming a key makes its getter return
         * the default again.
         */
        private const val ADS_CLICK_NUMBER_KEY = "ads_click_number_key"
        private const val SOUND_KEY = "sound_key"
        private const val VIBRATION_KEY = "vibration_key"
        private const val ALARM_KEY = "alarm_object_key"
        private const val MAGNETIC_THRESHOLD_KEY = "magnetic_threshold_key"
    }
}
