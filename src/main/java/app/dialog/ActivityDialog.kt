package app.dialog

import app.theme.ThemeResources
import app.utils.ActivityUtils
import android.app.Dialog
import androidx.fragment.app.FragmentActivity

/**
 * Base dialog that skips [show] when [ActivityUtils.isFinishingOrDestroyed] reports the hosting activity.
 */
abstract class ActivityDialog(private val activity: FragmentActivity) :
    Dialog(activity, ThemeResources.dialogTheme) {

    /**
     * Returns without showing while ActivityUtils reports the activity unavailable, and the caller
     * gets no signal.
     */
    override fun show() {
        if (ActivityUtils.isFinishingOrDestroyed(activity)) return
        super.show()
    }
}
