/*
 * Checks a CommonDialog built with a black overlay, no cancel and no close icon. While it shows,
 * one overlay view is added to the activity's content and back is ignored. Pressing the right
 * button reports only "right", closes the dialog and removes the overlay again. The four string
 * ids are passed by position, and the body must show open_app_message.
 */
package app.dialog

import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.renviren.android.rockidentifier.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import android.os.Looper
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CommonDialogTest {

    @Test
    fun notCancelableDialogDimsTheActivityAndReportsTheChosenButton() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The activity sets no layout, so any child of content while the dialog shows comes from
        // the overlay.
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        val clicks = mutableListOf<String>()
        val dialog = CommonDialog(
            activity,
            DialogOptions(activity).setOverlay(android.R.color.black, 200).setCancelable(false)
                .setCloseVisible(false),
            R.string.open_app_yes, R.string.open_app_message, R.string.open_app_yes, R.string.install_app_message
        )
        dialog.setCallback(object : DialogCallback {
            override fun onLeftClick() { clicks += "left" }
            override fun onCloseClick() { clicks += "close" }
            override fun onRightClick() { clicks += "right" }
        })
        dialog.show()
        // The buttons ignore taps in the first second of uptime (their debounce).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

        assertTrue(dialog.isShowing)
        assertEquals(1, content.childCount)
        val body = dialog.findViewById<TextView>(R.id.bodyView)
        assertEquals(activity.getString(R.string.open_app_message), body.text.toString())
        assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.contentView).visibility)
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.closeIcon).visibility)

        // Not cancelable, so back leaves the dialog open.
        dialog.onBackPressed()
        assertTrue(dialog.isShowing)

        // Only the right button's callback fires, and closing the dialog also takes the overlay
        // out of content.
        dialog.findViewById<View>(R.id.rightButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("right"), clicks)
        assertFalse(dialog.isShowing)
        assertEquals(0, content.childCount)
        // The latest dialog is still this one, so closing it opened no other dialog.
        assertTrue(ShadowDialog.getLatestDialog() === dialog)
    }
}
