/*
 * Drives the paywall flows end to end under Robolectric. AdaptyDialogHelper either shows the
 * builder paywall fragment or the custom AdaptyPaywallDialog, optionally after a loading page.
 * Failed fetches and subscribers still run the dismiss listener. The file also covers purchase and
 * restore, profile fetches, the paywall shown after an interstitial, and a paywall that times out.
 * setUp clears AdaptyHelper's cached paywall and products by reflection, empties the paid access
 * levels and initialises Adapty again, so no test sees another's state. A user counts as paid only
 * when "premium" is among those levels, and tests advance the main looper by hand so posted work
 * and timers run.
 */
package app.dashboard

import android.app.Application
import android.os.Looper
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import adunits.InterstitialConfig
import ads.InterstitialBuilder
import app.paywall.AdaptyHelper
import com.renviren.android.rockidentifier.app.activities.MainActivity
import app.paywall.StringResources
import app.premium.AdGate
import app.premium.PaywallCallback
import com.adapty.Adapty
import com.adapty.models.AdaptyPaywall
import com.adapty.utils.TimeInterval
import com.renviren.android.rockidentifier.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import tracking.UserStats
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PaywallFlowsTest {

    /**
     * A getter, so every access returns the current test's application.
     */
    private val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // These static fields cache fetched state; if they were left set, a paywall fetched in one
        // test would be reused by the next.
        for (name in listOf("paywall", "paywallProducts", "defaultProduct")) {
            AdaptyHelper::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
        }
        paidAccessLevels().clear()
        // "premium" is the access level that tests later add to make a user paid.
        AdaptyHelper.initialize(app, R.string.adapty_public_key, "premium", object : AdaptyHelper.OnInitCompleteListener {
            override fun onCompleted() {}
        })
        idle()
        AdGate.setCallback(null)
    }

    @After
    fun tearDown() {
        paidAccessLevels().clear()
        AdGate.setSubscribed(false)
    }

    /** The stand-in's active access levels: only test code adds one, to act as a paid user. */
    @Suppress("UNCHECKED_CAST")
    private fun paidAccessLevels() =
        Adapty::class.java.getDeclaredField("activeAccessLevels").apply { isAccessible = true }.get(null) as MutableSet<String>

    /**
     * idleFor moves the main looper's clock forward by ms and runs whatever falls due, so delayed
     * work such as the loading page's timer fires; 0 runs only what is already due.
     */
    private fun idle(ms: Long = 0) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    }

    private fun <T : AppCompatActivity> start(type: Class<T>): T {
        val controller = Robolectric.buildActivity(type)
        // The theme is set before setup so it is in place when the activity's views inflate.
        controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        return controller.setup().get()
    }

    private fun host() = start(AppCompatActivity::class.java)

    /**
     * The builder paywall is found by its fragment tag; null means none is showing.
     */
    private fun paywallOf(activity: AppCompatActivity) =
        activity.supportFragmentManager.findFragmentByTag("adapty_dashboard_dialog") as PaywallDialogFragment?

    private fun button(view: View, label: String): View {
        if (view is Button && view.text.toString() == label) return view
        // Depth-first search: a miss in a child throws and runCatching swallows it, so the search
        // moves on to the next child. The first match in child order wins, and a miss everywhere
        // throws NoSuchElementException.
        if (view is ViewGroup) for (i in 0 until view.childCount) {
            runCatching { return button(view.getChildAt(i), label) }
        }
        throw NoSuchElementException(label)
    }

    /** The custom paywall's buttons answer a press and release, not a plain click. */
    private fun tap(view: View) {
        // The press is sent only after 600 ms of looper time has passed; after the release,
        // pending work runs.
        idle(600)
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0))
        idle()
    }

    @Test
    fun homeMenuShowsTheBuilderPaywallAndItsCloseRunsTheDismissListener() {
        val activity = host()
        var dismissed = 0
        // The last argument is the dismiss listener; counting its calls shows that it runs exactly
        // once per flow.
        AdaptyDialogHelper(activity, "placement").show("home_menu", null, false, null) { dismissed++ }
        idle()
        val paywall = paywallOf(activity)!!
        // Dashboard mode is on while the builder paywall shows and off again after Close.
        assertTrue(AdaptyDialogHelper.isDashboardMode())
        // Only checks that a product button with this label exists; button throws if it doesn't.
        button(paywall.requireView(), "Yearly USD 29.99")
        button(paywall.requireView(), "Close").performClick()
        idle()
        assertEquals(1, dismissed)
        assertFalse(AdaptyDialogHelper.isDashboardMode())
    }

    @Test
    fun afterTutorialLoadingPageGivesWayToThePaywallWhenThreeSecondsRemain() {
        val activity = host()
        // With the loading page requested, there is no paywall after 1 s, but there is one after
        // 2.5 s, and by then the loading dialog is closed.
        AdaptyDialogHelper(activity, "placement").show("after_tutorial", null, true, null, null)
        val loading = ShadowDialog.getLatestDialog()
        idle(1000)
        assertTrue(loading.isShowing)
        assertNull(paywallOf(activity))
        idle(1500)
        assertNotNull(paywallOf(activity))
        assertFalse(loading.isShowing)
    }

    @Test
    fun aFailedFetchStillRunsTheDismissListenerWithOrWithoutLoadingPage() {
        val activity = host()
        var dismissed = 0
        // The unknown placement makes the fetch fail; the listener still runs, once without a
        // loading page and once with one within 5 s, and no paywall fragment is ever added.
        AdaptyDialogHelper(activity, "no_such_placement").show("home_menu", null, false, null) { dismissed++ }
        idle()
        assertEquals(1, dismissed)
        AdaptyDialogHelper(activity, "no_such_placement").show("after_tutorial", null, true, null) { dismissed++ }
        val loading = ShadowDialog.getLatestDialog()
        idle(5000)
        assertEquals(2, dismissed)
        assertFalse(loading.isShowing)
        assertNull(paywallOf(activity))
    }

    @Test
    fun customPaywallListsProductsAndAnswersUnpaid() {
        val activity = host()
        var dismissed = 0
        // A paywall without a view configuration opens the custom dialog.
        AdaptyDialogHelper(activity, "custom_placement").show("settings", null, false, null) { dismissed++ }
        idle()
        // The custom paywall is a plain dialog, not a fragment, so it is read from ShadowDialog.
        val dialog = ShadowDialog.getLatestDialog() as AdaptyPaywallDialog
        val products = dialog.findViewById<RecyclerView>(R.id.productList)
        assertEquals(2, products.adapter!!.itemCount)
        // Position 1, the second of the two products, starts out selected.
        assertTrue(products.findViewHolderForAdapterPosition(1)!!.itemView.isSelected)
        // No yearly product: the dearest is the default.
        assertEquals("USD 49.99", dialog.findViewById<TextView>(R.id.priceText).text.toString())
        assertTrue(dialog.findViewById<View>(R.id.continueButton).isClickable)
        // With no paid access level, the purchase fails and shows the purchaseFailed toast;
        // restore shows restoreFailed; the dialog stays open until its close button is tapped.
        tap(dialog.findViewById(R.id.continueButton))
        assertEquals(activity.getString(StringResources.purchaseFailed), ShadowToast.getTextOfLatestToast())
        tap(dialog.findViewById(R.id.restoreButton))
        assertEquals(activity.getString(StringResources.restoreFailed), ShadowToast.getTextOfLatestToast())
        assertTrue(dialog.isShowing)
        tap(dialog.findViewById(R.id.closeButton))
        assertEquals(1, dismissed)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun customPaywallClosesTheLoadingPageAndAnEmptyProductListDisablesContinue() {
        val activity = host()
        // Once the custom dialog shows, by 2.5 s, the loading page is closed.
        AdaptyDialogHelper(activity, "custom_placement").show("after_tutorial", null, true, null, null)
        val loading = ShadowDialog.getLatestDialog()
        idle(2500)
        val dialog = ShadowDialog.getLatestDialog() as AdaptyPaywallDialog
        assertFalse(loading.isShowing)
        // Fetching products for a paywall with an empty product list, delivered to the open
        // dialog, makes the continue button unclickable.
        AdaptyHelper.fetchPaywallProducts(AdaptyPaywall("custom_placement", "empty", false, emptyList()), dialog)
        idle()
        assertFalse(dialog.findViewById<View>(R.id.continueButton).isClickable)
    }

    @Test
    fun builderPurchaseAndRestoreKeepTheStateTheAccessLevelGives() {
        val activity = host()
        AdaptyDialogHelper(activity, "placement").show("toolbar_premium", null, false, null, null)
        idle()
        val view = paywallOf(activity)!!.requireView()
        // Without the premium level, buy and restore leave ads on and the paywall open in
        // dashboard mode.
        button(view, "Buy").performClick()
        idle()
        button(view, "Restore").performClick()
        idle()
        assertFalse(AdGate.isAdFree())
        assertTrue(AdaptyDialogHelper.isDashboardMode())
        // With "premium" added, the next purchase turns ads off, UserStats records the
        // subscription and dashboard mode ends.
        paidAccessLevels().add("premium")
        button(view, "Buy").performClick()
        idle()
        assertTrue(AdGate.isAdFree())
        assertTrue(UserStats(app).isSubscribed)
        assertFalse(AdaptyDialogHelper.isDashboardMode())
    }

    @Test
    fun theProfileAccessLevelAloneDecidesTheSubscription() {
        var told: Boolean? = null
        val callback = object : PaywallCallback {
            override fun onSubscriptionStatusChanged(result: Boolean?) {
                told = result
            }
        }
        // With no paid access level, fetchProfile reports false rather than null.
        AdaptyHelper.fetchProfile(callback)
        idle()
        assertEquals(false, told)
        // The debug subscription alone does not make the user ad-free; only the profile's access
        // level does.
        AdGate.enableDebugSubscription(app)
        assertFalse(AdGate.isAdFree())
        paidAccessLevels().add("premium")
        AdaptyHelper.fetchProfile(callback)
        idle()
        assertEquals(true, told)
        assertTrue(AdGate.isAdFree())
        assertTrue(UserStats(app).isSubscribed)
        // A subscriber gets no paywall, and the caller goes on.
        val activity = host()
        var dismissed = 0
        // For a paid profile, show adds no paywall and calls the dismiss listener straight away.
        AdaptyDialogHelper(activity, "placement").show("home_menu", null, false, null) { dismissed++ }
        idle()
        assertEquals(1, dismissed)
        assertNull(paywallOf(activity))
    }

    @Test
    fun afterTheInterstitialTheExtraPaywallShowsBeforeTheWrappedAction() {
        val activity = host()
        var ran = 0
        // The returned action runs after the interstitial closes; it shows a paywall first, and
        // the block has not run while that paywall is open.
        val action = InterstitialAfterPaywall.wrapWithInterstitial(activity, "placement") { ran++ }
        // MainActivity's interstitial reports its dismissal, then runs the wrapped action.
        InterstitialBuilder(activity).adUnit(InterstitialConfig("main_inters_enable"))
            .eventListener(MainActivity.AdEventListener()).build().show(true, null, action)
        idle()
        assertEquals(0, ran)
        // Back closes it only when pressed twice.
        val dialog = paywallOf(activity)!!.requireDialog()
        // The first back press only shows the closeHint toast and keeps the dialog open; the
        // second closes it, after which the wrapped action runs once.
        dialog.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        assertEquals(activity.getString(StringResources.closeHint), ShadowToast.getTextOfLatestToast())
        assertTrue(dialog.isShowing)
        dialog.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        idle()
        assertEquals(1, ran)
    }

    @Test
    fun aBuilderPaywallWhoseViewCannotBeBuiltClosesItselfAfterTheTimeout() {
        val activity = host()
        // Fetches the custom_placement paywall, which has no view configuration, before the
        // builder fragment tries to show it; both listener methods ignore the outcome.
        AdaptyHelper.fetchPaywall("custom_placement", object : AdaptyHelper.PaywallReceivedListener {
            override fun onPaywallReceived(paywall: AdaptyPaywall?) {}
            override fun onError(errorMessage: String?) {}
        }, "en", AdaptyPaywall.FetchPolicy.Default, TimeInterval.seconds(5))
        idle()
        var dismissed = 0
        PaywallDialogFragment.create(false).showPaywall(activity.supportFragmentManager, "home_menu", false, null,
            { dismissed++ }, object : AdaptyDialogHelper.DismissCallback {
                override fun dismissDialog() {}
            })
        // At 9 s the fragment is still there; by 10 s it has removed itself and run the dismiss
        // listener once.
        idle(9000)
        assertNotNull(paywallOf(activity))
        idle(1000)
        assertNull(paywallOf(activity))
        assertEquals(1, dismissed)
    }
}
