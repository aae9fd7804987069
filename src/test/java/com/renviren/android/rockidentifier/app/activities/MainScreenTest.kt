/*
 * Drives the main screen reached through the real start path. `startMain` writes a remote-config
 * file that skips the tutorial and runs the splash. It then builds MainActivity from the intent
 * the splash started and stores the notification-permission request in `permissionAsk`, which the
 * permission test reuses. The tests cover back-press exit timing, the permission request, home
 * buttons behind paywalls, the one-time rate dialog, the story strip, and the settings rows. Taps
 * go through raw touch events after a 600 ms pause. Paywalls, dialogs, buttons and nested views
 * are found by the helpers `paywall`, `shownDialog`, `button` and `findFirst`.
 */
package com.renviren.android.rockidentifier.app.activities

import android.app.Dialog
import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import app.permission.PermissionActivityChecker
import android.graphics.drawable.GradientDrawable
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CompoundButton
import android.widget.RatingBar
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.detector.DetectorType
import app.navigation.NavIds
import com.renviren.android.rockidentifier.app.base.activities.SplashState
import remoteconfig.RemoteConfigServer
import com.google.android.ump.UserMessagingPlatform
import com.renviren.android.rockidentifier.R
import com.renviren.android.rockidentifier.app.base.staticnotification.MymStaticNotification
import com.renviren.android.rockidentifier.app.image_identifier.activities.ImageIdentifierActivity
import com.renviren.android.rockidentifier.app.metal_detector.activities.MetalDetectorActivity
import com.renviren.android.rockidentifier.app.story.activities.StoryActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import story.StoryIds
import tracking.UserStats
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {

    @Before
    fun setUp() = SplashState.setInitiated(false)

    /** The app's real start: the splash (told to skip the tutorial) opens the main screen with its intent. */
    private fun startMain(): ActivityController<MainActivity> {
        val app = RuntimeEnvironment.getApplication()
        RemoteConfigServer.file(app).writeText("tutorial_frequency=none\nhome_first_id=home1")
        Robolectric.buildActivity(StartActivity::class.java).setup()
        // Ten one-second steps let the splash chain and its timers run until it starts the next
        // screen.
        repeat(10) { idle(1000) }
        val next = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        // The zero-length idle runs work that setup posted before the permission request is read.
        return Robolectric.buildActivity(MainActivity::class.java, next).setup().also { idle() }.also {
            // With the defaults ("notif_permission" is "main") the main screen asks for notifications.
            permissionAsk = shadowOf(it.get()).nextStartedActivity
            assertEquals(PermissionActivityChecker.PermissionActivity::class.java.name, permissionAsk!!.component!!.className)
            assertEquals(Manifest.permission.POST_NOTIFICATIONS, permissionAsk!!.getStringExtra("permission"))
        }
    }

    /**
     * Set as a side effect of `startMain`. It stays null until that has run.
     */
    private var permissionAsk: Intent? = null

    /**
     * With the default of 0 only tasks already due run; a positive value also advances the clock
     * that far.
     */
    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** A tap as the scale-click listeners read it (touch down and up, 600 ms after the last one). */
    private fun tap(view: View) {
        idle(600)
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        // Both events carry time 0 and point (0, 0). The trailing idle runs whatever the release
        // posted.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0))
        idle()
    }

    /**
     * A dismissed latest dialog counts as none, so null means nothing is on screen.
     */
    private fun shownDialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    private fun closeDialog() {
        // Fails the test through `!!` if no dialog is showing.
        shownDialog()!!.dismiss()
        idle()
    }

    private fun paywall(main: MainActivity) =
        main.supportFragmentManager.findFragmentByTag("adapty_dashboard_dialog") as DialogFragment?

    private fun button(view: View, label: String): View? = when {
        // Depth-first search returning the first Button, in child order, whose text equals the
        // label exactly.
        view is Button && view.text.toString() == label -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { button(view.getChildAt(it), label) }
        else -> null
    }

    /** Closes the paywalls shown in turn (the home menu one, then the one after it, if any). */
    private fun closePaywalls(main: MainActivity) {
        // Loops because closing one paywall can show the next. The idle lets the dismissal take
        // effect, so the next check sees the following paywall or none.
        while (paywall(main) != null) {
            button(paywall(main)!!.requireView(), "Close")!!.performClick()
            idle()
        }
    }

    private fun currentDestination(main: MainActivity) =
        (main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .navController.currentDestination?.id

    @Test
    fun mainScreenShowsHomeAndBackExitsOnlyOnASecondPressWithinTwoSeconds() {
        val main = startMain().get()
        assertTrue(main.window.decorView.background is GradientDrawable)
        assertEquals(NavIds.homeFragment, currentDestination(main))
        // Home hands the revenue on: its first visit is counted.
        assertFalse(UserStats(main).isFirstHomeVisit())
        val home = main.findViewById<View>(R.id.metalDetectorButton)

        // The first press only shows the "press back again" toast and stays on home.
        main.onBackPressedDispatcher.onBackPressed()
        idle()
        assertEquals(main.getString(R.string.press_back_again_to_exit), ShadowToast.getTextOfLatestToast())
        assertTrue(home.isShown)
        assertEquals(NavIds.homeFragment, currentDestination(main))
        assertFalse(main.isFinishing)

        // 2.5 s later the two-second window has passed, so this press counts as a first press
        // again: a second toast and no exit.
        idle(2500)
        main.onBackPressedDispatcher.onBackPressed()
        assertEquals(2, ShadowToast.shownToastCount())
        assertFalse(main.isFinishing)

        // 1.5 s after the previous press, within the window, so the activity finishes.
        idle(1500)
        main.onBackPressedDispatcher.onBackPressed()
        assertTrue(main.isFinishing)
    }

    @Test
    fun notificationPermissionDeniedLeavesTheMainScreenAndGrantedIsNotAskedAgain() {
        val main = startMain().get()
        val asking = Robolectric.buildActivity(PermissionActivityChecker.PermissionActivity::class.java, permissionAsk).setup().get()
        val request = shadowOf(asking).lastRequestedPermission
        // Answers the activity's own request with a denial.
        asking.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        idle()
        assertTrue(asking.isFinishing)
        assertFalse(main.isFinishing)
        assertTrue(main.findViewById<View>(R.id.metalDetectorButton).isShown)

        // Clears earlier starts so the null check below sees only what the new main screen starts.
        shadowOf(main.application).clearNextStartedActivities()
        shadowOf(main.application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // A second main screen with the permission granted starts nothing.
        val again = Robolectric.buildActivity(MainActivity::class.java, main.intent).setup().get()
        assertNull(shadowOf(again).nextStartedActivity)
    }

    @Test
    fun homeButtonsOpenTheirScreensAfterTheHomeMenuPaywallOnce() {
        val controller = startMain()
        val main = controller.get()
        val started = shadowOf(main)

        // The first home button opens the home-menu paywall before any screen starts.
        tap(main.findViewById(R.id.metalDetectorButton))
        assertNull(started.nextStartedActivity)
        assertNotNull(paywall(main))
        closePaywalls(main)
        // The detector starts only once the paywalls are closed.
        val metal = started.nextStartedActivity
        assertEquals(MetalDetectorActivity::class.java.name, metal.component!!.className)
        assertEquals(DetectorType.METAL, metal.getSerializableExtra("detector_type"))

        // Back from the detector: the rate dialog shows, and only once.
        controller.pause().resume()
        idle()
        assertEquals(main.getString(R.string.rate_title), shownDialog()!!.findViewById<TextView>(androidx.appcompat.R.id.alertTitle).text)
        // Five stars at their own width, not stretched across the dialog.
        val panel = shownDialog()!!.findViewById<ViewGroup>(androidx.appcompat.R.id.custom)
        // The bar's width must be positive and narrower than the dialog panel.
        assertTrue(panel.findFirst(RatingBar::class.java)!!.width in 1 until panel.width)
        closeDialog()

        // The second button starts its screen straight away, with no paywall this time.
        tap(main.findViewById(R.id.treasureDetectorButton))
        assertEquals(DetectorType.GOLD, started.nextStartedActivity.getSerializableExtra("detector_type"))
        controller.pause().resume()
        // Coming back a second time shows no rate dialog.
        assertNull(shownDialog())

        tap(main.findViewById(R.id.rockIdentifierButton))
        assertEquals(ImageIdentifierActivity::class.java.name, started.nextStartedActivity.component!!.className)

        val strip = main.findViewById<RecyclerView>(R.id.recyclerView)
        // A layout of 2000 × 300 px makes the strip create holders for its items; the adapter must
        // hold 6 items.
        strip.measure(0, 0)
        strip.layout(0, 0, 2000, 300)
        assertEquals(6, strip.adapter!!.itemCount)
        // Taps the click area of the item at position 2.
        strip.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<View>(StoryIds.itemClickArea).performClick()
        idle()
        // This request's interstitial shows: the after-interstitial paywall comes before the story.
        assertNull(started.nextStartedActivity)
        closePaywalls(main)
        val storyIntent = started.nextStartedActivity
        assertEquals(StoryActivity::class.java.name, storyIntent.component!!.className)
        // The story opens at the tapped item's position, 2.
        assertEquals(2, storyIntent.getIntExtra("startPagePosition", -1))

        tap(main.findViewById(R.id.lottie))
        assertNotNull(paywall(main))
        closePaywalls(main)

        tap(main.findViewById(R.id.settingsButton))
        assertEquals(NavIds.settingsFragment, currentDestination(main))
    }

    @Test
    fun settingsRowsReachTheirScreensAndBackGoesHome() {
        val main = startMain().get()
        tap(main.findViewById(R.id.settingsButton))

        // Share opens a chooser whose inner intent text starts with the share message and ends
        // with the store link for this package.
        tap(main.findViewById(R.id.shareLayout))
        val chooser = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val text = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text.startsWith(main.getString(R.string.share_text)))
        assertTrue(text.endsWith("https://play.google.com/store/apps/details?id=" + main.packageName))

        // The row's word names what it opens.
        val privacyRow = main.findViewById<TextView>(R.id.rateLayout)
        tap(privacyRow)
        // The dialog that opens is titled with the row's own text.
        assertEquals(privacyRow.text, shownDialog()!!.findViewById<TextView>(androidx.appcompat.R.id.alertTitle).text)
        closeDialog()

        // The consent service asks for the privacy-options entry: the row shows and opens its form.
        val adSettings = main.findViewById<View>(R.id.adSettingsLayout)
        assertEquals(View.VISIBLE, adSettings.visibility)
        tap(adSettings)
        // The consent information allows ad requests after the form row has been tapped.
        assertTrue(UserMessagingPlatform.getConsentInformation(main).canRequestAds)

        tap(main.findViewById(R.id.licensesLayout))
        // The licenses dialog lists more than ten entries in its recycler.
        assertTrue(shownDialog()!!.findViewById<View>(android.R.id.content).findFirst(RecyclerView::class.java)!!.adapter!!.itemCount > 10)
        closeDialog()

        val switch = main.findViewById<CompoundButton>(R.id.notificationSwitch)
        val wasOn = switch.isChecked
        // The switch starts in step with the notification's stored state and flips it on click;
        // the `!!` requires the notification instance to exist.
        assertEquals(wasOn, MymStaticNotification.instanceOrNull()!!.isEnabled(main))
        switch.performClick()
        assertEquals(!wasOn, MymStaticNotification.instanceOrNull()!!.isEnabled(main))

        tap(main.findViewById(R.id.backButton))
        // The back button returns navigation to home.
        assertEquals(NavIds.homeFragment, currentDestination(main))
    }

    private fun <T : View> View.findFirst(type: Class<T>): T? = when {
        // Checks the view itself first, then its children depth-first, and returns the first match
        // in child order.
        type.isInstance(this) -> type.cast(this)
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).findFirst(type) }
        else -> null
    }
}
