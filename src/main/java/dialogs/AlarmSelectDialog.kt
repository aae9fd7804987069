/*
 * Builds a single-choice alert dialog over AlarmUtils' alarms, with the current alarm checked at
 * the start. Each tap stores the index and plays that alarm's file as a preview. OK hands the
 * stored alarm to onSelected, and any dismissal, by a button or by back, stops the sound.
 */
package dialogs

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import com.renviren.android.rockidentifier.R
import com.renviren.android.rockidentifier.app.metal_detector.models.MDAlarm
import com.renviren.android.rockidentifier.app.metal_detector.utilities.AlarmSoundPlayer
import com.renviren.android.rockidentifier.app.metal_detector.utilities.AlarmUtils
import com.renviren.android.rockidentifier.app.metal_detector.utilities.MDSharedPrefUtils

/**
 * Lets the user pick one of the alarms: a tap previews it, OK picks it, and closing stops the
 * preview.
 */
class AlarmSelectDialog(
    private val context: FragmentActivity,
    private val current: MDAlarm,
    private val onSelected: (MDAlarm) -> Unit,
) {
    fun show(): AlertDialog {
        val alarms = AlarmUtils.alarms
        // A negative index leaves no item checked. OK then selects nothing until the user taps an
        // item, because the positive button checks chosen >= 0.
        var chosen = AlarmUtils.indexOfAlarm(current)
        return AlertDialog.Builder(context)
            .setTitle(R.string.md_alarm_select)
            .setSingleChoiceItems(AlarmUtils.alarmLabels(context).toTypedArray(), chosen) { _, which ->
                chosen = which
                // Stopping first keeps only one preview playing when the user taps from one alarm
                // to the next.
                AlarmSoundPlayer.stopAlarm()
                // The preview gets the saved magnetic threshold along with the chosen alarm's
                // file.
                AlarmSoundPlayer.playFile(context, alarms[which].fileName, MDSharedPrefUtils.magneticThreshold)
            }
            .setPositiveButton(R.string.md_ok) { _, _ -> if (chosen >= 0) onSelected(alarms[chosen]) }
            .setNegativeButton(R.string.md_cancel, null)
            .setOnDismissListener { AlarmSoundPlayer.stopAlarm() }
            .show()
    }
}
