/*
 * Two Robolectric tests for recycler adapters. The first covers OurAppsAdapter's rows, which show
 * whether each app is installed, and the flow in which tapping a missing app shows a confirm
 * dialog whose yes button opens the store page. The second covers the setupAdapter extension,
 * whose tap and long-press callbacks receive the item with its current adapter position. The tap
 * helper sends raw touch events, so the press goes through the view's own touch handling rather
 * than performClick. It then advances the main looper so any posted click work and dialogs run.
 */
package app.ui.recycler

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.RowInfoBinding
import com.renviren.android.rockidentifier.R
import com.renviren.android.rockidentifier.app.base.othersapps.GroupType
import com.renviren.android.rockidentifier.app.base.othersapps.MymApps
import com.renviren.android.rockidentifier.app.base.othersapps.MymOurAppsManager
import com.renviren.android.rockidentifier.app.base.othersapps.OurAppsBase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OurAppsAdapterTest {

    /**
     * Sends a down and then `end` at the same time and point. With the default UP this is a tap;
     * with CANCEL it is a press abandoned before release.
     */
    private fun tap(view: View, end: Int = MotionEvent.ACTION_UP) {
        val t = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, end, 1f, 1f, 0))
        // One second of looper time runs anything the touch posted or delayed, such as a click
        // handler or a dialog being shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    @Test
    fun listsAppsWithTheirInstallStateAndSendsAMissingAppToTheStore() {
        // Configures the shared app-list manager with a fresh Application and a base before the
        // adapter is created.
        MymOurAppsManager.setup(Application()).ourAppsBase(OurAppsBase.RENVIREN)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val list = RecyclerView(activity)
        list.layoutManager = LinearLayoutManager(activity)
        activity.setContentView(list)
        val adapter = OurAppsAdapter(activity, GroupType.APPWEST, false)
        list.adapter = adapter
        // The first entry uses the test's own package, so it counts as installed. The second names
        // a package that is not installed.
        adapter.submitApps(listOf(
            MymApps("This app", activity.packageName),
            MymApps("Other app", "com.example.notinstalled")
        ))
        // The list must be measured and laid out before it creates and binds child rows; without
        // this, getChildAt returns null.
        list.measure(1080, 1920)
        list.layout(0, 0, 1080, 1920)
        // Lets work posted by the submission and the layout finish before the rows are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

        val installed = list.getChildAt(0)
        val missing = list.getChildAt(1)
        val missingTitle = missing.findViewById<TextView>(R.id.titleText)
        assertEquals("Other app", missingTitle.text.toString())
        assertEquals(activity.getColor(R.color.our_apps_text), missingTitle.currentTextColor)
        // An installed row offers "Open" and hides cardView. A missing row offers "Install" and
        // hides its install icon.
        assertEquals("Open", installed.findViewById<TextView>(R.id.labelText).text.toString())
        assertEquals(View.GONE, installed.findViewById<View>(R.id.cardView).visibility)
        assertEquals("Install", missing.findViewById<TextView>(R.id.labelText).text.toString())
        assertEquals(View.GONE, missing.findViewById<View>(R.id.installIcon).visibility)

        // A press that the list takes over for a scroll (CANCEL) is no tap.
        tap(missing, MotionEvent.ACTION_CANCEL)
        // The cancelled press opened no dialog.
        assertNull(ShadowDialog.getLatestDialog())

        // A full down/up tap on the missing row opens the install confirmation.
        tap(missing)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertEquals(activity.getString(R.string.install_app_message),
            dialog.findViewById<TextView>(R.id.message_text).text.toString())

        // Yes starts a VIEW intent for the store details page of the missing package and closes
        // the dialog.
        tap(dialog.findViewById(R.id.yes_button))
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals("market://details?id=com.example.notinstalled", started.dataString)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun boundRowsSendTapsAndLongPressesWithTheirCurrentPosition() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val list = RecyclerView(activity)
        list.layoutManager = LinearLayoutManager(activity)
        activity.setContentView(list)
        val heard = mutableListOf<String>()
        // The initial list is ["b"]. The bind lambda writes the item into the row's title. The two
        // callbacks record each event with its item and position.
        val adapter = list.setupAdapter<String, RowInfoBinding>(RowInfoBinding::inflate,
            { row, item, _ -> row.titleView.text = item }, listOf("b"),
            { item, position, _ -> heard += "tap $item $position" },
            { item, position, _ -> heard += "long $item $position" })
        // Binds the initial list first, so "b" is shown at position 0 before the update.
        shadowOf(Looper.getMainLooper()).idle()
        // After this update "b" moves to position 1. The callbacks must report 1, not the 0 that
        // "b" had when first bound.
        adapter.setItems(listOf("a", "b"))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        // The `!!` fails the test if the update has not yet produced a row at position 1.
        val row = list.findViewHolderForAdapterPosition(1)!!.itemView
        row.performClick()
        row.performLongClick()
        assertEquals(listOf("tap b 1", "long b 1"), heard)
    }
}
