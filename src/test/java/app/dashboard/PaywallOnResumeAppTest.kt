/*
 * Checks that coming back to the foreground shows the on-resume paywall on an ordinary activity
 * but not on the splash, StartActivity. The test drives the process lifecycle by hand with ON_STOP
 * then ON_START, and gives the splash 500 ms first so its Adapty start can run. Without @Config,
 * the app's own application class is used, so its registration is the one under test.
 */
package app.dashboard

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import com.renviren.android.rockidentifier.app.activities.StartActivity
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The on-resume paywall as MyApplication registers it, with Adapty started by the splash. */
@RunWith(RobolectricTestRunner::class)
class PaywallOnResumeAppTest {

    /**
     * The cast lets the test push lifecycle events directly; it only works if the owner's
     * lifecycle is a LifecycleRegistry.
     */
    private val process get() = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry

    private fun backgroundAndBack() {
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        process.handleLifecycleEvent(Lifecycle.Event.ON_START)
        // 500 ms of main-looper time lets the on-resume paywall be added before the fragment
        // lookup.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
    }

    private fun paywallOf(activity: AppCompatActivity) =
        activity.supportFragmentManager.findFragmentByTag("adapty_dashboard_dialog")

    @Test
    fun returningToTheForegroundShowsTheOnResumePaywallExceptOnTheSplash() {
        val splash = Robolectric.buildActivity(StartActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        backgroundAndBack()
        assertNull(paywallOf(splash))
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        val activity = controller.setup().get()
        backgroundAndBack()
        assertNotNull(paywallOf(activity))
    }
}
