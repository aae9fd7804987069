/*
 * Lists each integer threshold from the minimum to the maximum magnetic threshold in a
 * single-choice dialog, with current checked. One tap both reports that value to onSelected and
 * closes the dialog, so there is a cancel button but no OK button.
 */
package dialogs

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import com.renviren.android.rockidentifier.R
import com.renviren.android.rockidentifier.app.metal_detector.utilities.AlarmUtils
import com.renviren.android.rockidentifier.app.metal_detector.utilities.MDSharedPrefUtils

/**
 * Lets the user pick the alarm level, a value between the min and max threshold; a tap picks it.
 */
class ThresholdSelectDialog(
    private val context: FragmentActivity,
    private val current: Int,
    private val onSelected: (Int) -> Unit,
) {
    fun show(): AlertDialog {
        // If current falls outside this range, indexOf gives -1 and no row starts checked.
        val values = AlarmUtils.rangeInclusive(MDSharedPrefUtils.MIN_MAGNETIC_THRESHOLD, MDSharedPrefUtils.MAX_MAGNETIC_THRESHOLD)
        return AlertDialog.Builder(context)
            .setTitle(R.string.md_alarm_level)
            .setSingleChoiceItems(values.map { it.toString() }.toTypedArray(), values.indexOf(current)) { dialog, which ->
                onSelected(values[which])
                // Single-choice taps do not close an AlertDialog on their own, so without this the
                // dialog would stay open after a pick.
                dialog.dismiss()
            }
            .setNegativeButton(R.string.md_cancel, null)
            .show()
    }
}
