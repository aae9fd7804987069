package dialogs

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import callbacks.ActivityRunnable
import com.renviren.android.rockidentifier.R

/**
 * The metal detector's info dialog: how to use the detector. Closing it with OK hands the
 * callback its action.
 */
class DetectorInfoDialog(private val activity: FragmentActivity, private val callback: ActivityRunnable) {
    fun show(): AlertDialog = AlertDialog.Builder(activity)
        .setTitle(R.string.md_info_title)
        .setMessage(R.string.md_info_message)
        .setPositiveButton(R.string.md_ok) { _, _ -> callback.onAction() }
        .show()
}
