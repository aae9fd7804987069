/*
 * Tests the onboarding tutorial pager under Robolectric, with time moved on by advancing the main
 * looper. Each test writes remote values as properties lines into the remote config file and
 * fetches them. It then activates the paywall SDK with a test key and launches the activity, as
 * the splash does, with the main activity class and a paywall placement as extras. The tests cover
 * page count and back steps, option picking and its auto-pick timer, the result rows, the session
 * count and paywall before main, the paywall page's products and failed purchase, and the
 * notification permission asks.
 */
package com.renviren.android.rockidentifier.app.onboarding

import android.Manifest
import app.permission.PermissionActivityChecker
import pages.PermFragment
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import app.paywall.AdaptyHelper
import app.premium.AdGate
import pages.PaywallFragment
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.model.ItemData
import app.onboarding.Onb2Fragment
import app.onboarding.ResultFragment
import app.remoteconfig.RemoteConfig
import app.util.SessionCounter
import com.adapty.Adapty
import com.adapty.models.AdaptyConfig
import org.robolectric.shadows.ShadowDialog
import com.renviren.android.rockidentifier.R
import com.renviren.android.rockidentifier.app.activities.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.util.concurrent.TimeUnit.MILLISECONDS

@RunWith(RobolectricTestRunner::class)
class OnboardingTest {

    /** Starts the tutorial as the splash does, with the remote values of [remote] fetched. */
    private fun start(remote: String = "", placement: String = ""): OnboardingActivity {
        val app = RuntimeEnvironment.getApplication()
        // The file is written before fetch so the fetched values are the ones given here.
        File(app.filesDir, "remote_config.properties").writeText(remote)
        RemoteConfig.fetch(app) {}
        Adapty.activate(app, AdaptyConfig.Builder("test").build())
        val intent = Intent(app, OnboardingActivity::class.java).putExtra("main_activity", MainActivity::class.java)
            .putExtra("adapty_placement", placement)
        return Robolectric.buildActivity(OnboardingActivity::class.java, intent).setup().get()
    }

    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(ms, MILLISECONDS)

    /**
     * Returns the first attached fragment of type T; first throws if there is none.
     */
    private inline fun <reified T> OnboardingActivity.page(): T =
        supportFragmentManager.fragments.filterIsInstance<T>().first()

    private fun OnboardingActivity.rows(): RecyclerView = page<ResultFragment>().requireView().findViewById(R.id.recyclerView)

    @Test
    fun pagerShowsTheRemotePagesAndStepsBackNeverPastTheFirst() {
        // With these values the pager holds four items, and the native ad wrapper shows on the
        // first page but not on the second.
        val a = start("tutorial_pages_no_show=4\ntutorial_page_count=3\ntutorial_pages_no_ad=2")
        assertEquals(4, a.viewPager2.adapter!!.itemCount)
        val native = a.findViewById<View>(R.id.native_wrapper)
        assertEquals(View.VISIBLE, native.visibility)
        a.continueButton.performClick()
        idle(100)
        assertEquals(1, a.viewPager2.currentItem)
        assertEquals(View.GONE, native.visibility)
        a.onBackPressedDispatcher.onBackPressed()
        idle(600)
        assertEquals(0, a.viewPager2.currentItem)
        // Back on the first page stays there and does not finish the activity.
        a.onBackPressedDispatcher.onBackPressed()
        idle(600)
        assertEquals(0, a.viewPager2.currentItem)
        assertFalse(a.isFinishing)
        // The third page is the last of tutorial_page_count: its button starts the app.
        a.viewPager2.setCurrentItem(2, false)
        idle(100)
        assertEquals(a.getString(R.string.onboarding_last_button), a.continueButton.text)
        assertEquals(View.VISIBLE, a.continueButton.visibility)
    }

    @Test
    fun pickedOptionMovesOnAndTheResultListsItsRows() {
        val a = start()
        a.continueButton.performClick()
        idle(100)
        val options = a.page<Onb2Fragment>().requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // A 3000-pixel-tall layout binds every option row, so a view holder exists for each
        // position.
        options.layout(0, 0, options.width, 3000)
        // The second child of each row is its label.
        val words = (0 until 3).map { (options.findViewHolderForAdapterPosition(it)!!.itemView as ViewGroup).getChildAt(1) as TextView }
        assertEquals(listOf("Rocks", "Metals", "Treasure"), words.map { it.text.toString() })
        // Picking Metals moves on to the result page, records the pick and shows a dialog fragment
        // over it.
        options.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        idle(600)
        assertEquals(2, a.viewPager2.currentItem)
        assertEquals(ItemData.METALS, a.itemHolder.selectedItem.value)
        assertTrue(a.supportFragmentManager.fragments.any { it is DialogFragment })
        val rows = a.rows()
        assertEquals(ItemData.METALS.resultEntries().size, rows.adapter!!.itemCount)
        // The dialog fragment is gone 3.1 seconds later.
        idle(3100)
        assertFalse(a.supportFragmentManager.fragments.any { it is DialogFragment })
    }

    @Test
    fun optionsPageAutoPicksAfterFiveSecondsUnlessLeft() {
        val a = start()
        a.continueButton.performClick()
        idle(2000)
        // Back on the first page before the five seconds: nothing is picked for the user there.
        a.onBackPressedDispatcher.onBackPressed()
        // Leaving the options page after 2 seconds cancels the pick: 4 more seconds pass with
        // nothing chosen.
        idle(4000)
        assertEquals(0, a.viewPager2.currentItem)
        assertNull(a.itemHolder.selectedItem.value)
        a.continueButton.performClick()
        // On return the count restarts: at 4.9 seconds the page is unchanged, and at 5.1 seconds
        // the pick has happened.
        idle(4900)
        assertEquals(1, a.viewPager2.currentItem)
        idle(200)
        assertEquals(2, a.viewPager2.currentItem)
        assertNotNull(a.itemHolder.selectedItem.value)
        assertEquals(a.itemHolder.selectedItem.value!!.resultEntries().size, a.rows().adapter!!.itemCount)
    }

    @Test
    fun lastContinueCountsTheSessionShowsTheAfterTutorialPaywallThenOpensMain() {
        val a = start("tutorial_page_count=1")
        // Read before the last continue so the single increment can be checked.
        val sessions = SessionCounter.sessionCount
        a.continueButton.performClick()
        idle(100)
        // The loading page before the paywall fills the screen.
        val loading = ShadowDialog.getLatestDialog().window!!.decorView
        val progress = loading.findViewById<ProgressBar>(R.id.loadingProgress)
        // The progress bar's parent is as tall as the activity's decor view.
        assertEquals(a.window.decorView.height, (progress.parent as View).height)
        idle(10000)
        assertEquals(sessions + 1, SessionCounter.sessionCount)
        val paywall = ShadowDialog.getLatestDialog()
        assertTrue(paywall.isShowing)
        // Main does not open while the paywall is showing; dismissing it starts main and finishes
        // the tutorial.
        assertFalse(a.isFinishing)
        paywall.dismiss()
        idle(100)
        assertEquals(MainActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
        assertTrue(a.isFinishing)
    }

    @Test
    fun paywallPageListsTheProductsAndItsContinueBuysUnpaid() {
        val a = start(placement = "placement")
        idle(100)
        // Item 4 is the paywall page when a placement is given.
        a.viewPager2.setCurrentItem(4, false)
        idle(100)
        val page = a.page<PaywallFragment>().requireView()
        assertEquals(3, page.findViewById<ViewGroup>(R.id.paywallProducts).childCount)
        page.findViewById<View>(R.id.paywallContinueButton).performClick()
        idle(100)
        // No purchase completes in the test, so none is left in progress, ads are not removed and
        // a snackbar reports the failure.
        assertFalse(AdaptyHelper.isPurchaseInProgress())
        assertFalse(AdGate.isAdFree())
        val told = a.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
        assertEquals(a.getString(R.string.paywall_purchase_failure), told.text.toString())
    }

    @Test
    fun startAndPermissionPageAskForTheNotificationPermission() {
        val a = start("notif_permission=onboarding")
        val asker = PermissionActivityChecker.PermissionActivity::class.java.name
        // This remote value makes the activity start the permission asker right at launch.
        assertEquals(asker, shadowOf(a).nextStartedActivity.component!!.className)
        a.viewPager2.setCurrentItem(3, false)
        idle(100)
        val allow = a.page<PermFragment>().requireView().findViewById<View>(R.id.permAllowButton)
        allow.performClick()
        val ask = shadowOf(a).nextStartedActivity
        assertEquals(asker, ask.component!!.className)
        // The allow button names the notification permission in the permission extra.
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, ask.getStringExtra("permission"))
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        allow.performClick()
        // Once the permission is held, allow disables itself.
        assertFalse(allow.isEnabled)
    }
}
