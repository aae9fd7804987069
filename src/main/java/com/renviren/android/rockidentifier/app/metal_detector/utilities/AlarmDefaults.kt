/*
 * Supplies the fallback alarm, number 1 with file md_sound_1.ogg, which MDSharedPrefUtils returns
 * when no alarm is stored.
 */
package com.renviren.android.rockidentifier.app.metal_detector.utilities

import com.renviren.android.rockidentifier.app.metal_detector.models.MDAlarm

class AlarmDefaults {
    companion object {
        private const val DEFAULT_ALARM_NUMBER = 1
        private const val DEFAULT_ALARM_FILE = "md_sound_1.ogg"

        val defaultAlarm = MDAlarm(
            alarmNumber = DEFAULT_ALARM_NUMBER,
            fileName = DEFAULT_ALARM_FILE
        )
    }
}
