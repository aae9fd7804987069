/*
 * Drives the ad flows on a Robolectric activity. An onboarding interstitial reports load, progress
 * and close before opening the next screen. A start ad still leads on when the network has no fill
 * or the user is subscribed. A helper shows ads on its frequency. Remote config gets its defaults
 * before each test. The subscription flag and network fill are global, so they are reset after
 * each test to keep them from reaching the next one.
 */
package ads

import admost.sdk.AdMostInterstitial
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import adunits.AppOpenConfig
import adunits.InterstitialConfig
import app.premium.AdGate
import app.remoteconfig.RemoteConfig
import app.util.ConfigDefaults
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InterstitialStepsTest {

    /**
     * JUnit builds a new instance for each test, so each test gets a fresh activity.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val next = Intent("next")

    @Before
    fun setUp() = RemoteConfig.setDefaults(ConfigDefaults.getOrCreateDefaults())

    @After
    fun tearDown() {
        AdGate.setSubscribed(false)
        AdMostInterstitial.fill = true
    }

    /**
     * Runs the tasks queued on the main looper, where loads and callbacks are posted.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun onboardingAdReportsItsValueThenOpensMain() {
        val events = mutableListOf<String>()
        val ad = InterstitialAdBuilder(activity)
            .setConfig(InterstitialConfig("tutorial_inters_enable").withTimeout(15000))
            .setMainActivity(next)
            .setProgressListener(object : InterstitialAd.ProgressListener {
                override fun onProgress(adTypes: Int, type: Class<out AdUnit>?, message: String?, percentage: Double?) {
                    events += "value $percentage"
                }
            })
            .setEventListener(object : InterstitialAd.EventListener() {
                override fun onAdClosed(activity: Activity?, result: Int, intentClass: Class<out AdUnit>?, isPrimary: Boolean, navigated: Boolean) {
                    events += "closed $navigated"
                }

                override fun onAdsCompleted(results: List<Boolean>) {
                    events += "loaded $results"
                }
            })
            .build()
        // Lets the load finish so the ad is ready when it is shown.
        idle()
        ad.withPlacement("inters_tut")!!.show()
        // Expects one successful load, progress at 0.0, then a close that navigated.
        assertEquals(listOf("loaded [true]", "value 0.0", "closed true"), events)
        assertEquals("next", shadowOf(activity).nextStartedActivity.action)
        // Navigating started the next intent and finished the host activity.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun splashLeadsOnWhenNoAdShows() {
        var failed = 0
        val listener = object : AdEvents.FailedListener() {
            override fun onAdFailed(activity: Activity, requestCode: Int, adEvents: Class<out AdUnit?>?, byMediationFailure: Boolean, shown: Boolean) {
                failed++
            }
        }
        // No fill from the network.
        AdMostInterstitial.fill = false
        // With no fill, the ad fails once and the splash still starts the next intent.
        AdLoader(activity).request(AppOpenConfig("app_open_start_enable").withTimeout(30000))
            .setFailedListener(listener).setNextIntent(next).build().setPlacement("inters_start").show()
        idle()
        assertEquals(1, failed)
        assertEquals("next", shadowOf(activity).nextStartedActivity.action)
        // Ad-free: the network is not asked and the splash leads on at once.
        AdGate.setSubscribed(true)
        // Uses a fresh activity so that its own finishing state can be checked.
        val other = Robolectric.buildActivity(Activity::class.java).setup().get()
        AdLoader(other).request(AppOpenConfig("app_open_start_enable")).setFailedListener(listener)
            .setNextIntent(next).build().setPlacement("inters_start").show()
        // No idle is needed here: when subscribed, the failure is reported straight away.
        assertEquals(2, failed)
        assertTrue(other.isFinishing)
    }

    @Test
    fun helperShowsOnItsFrequency() {
        val shown = mutableListOf<Boolean>()
        repeat(3) {
            // Each round builds a new helper, so the count behind true, false, true is kept
            // outside the helper instance.
            InterstitialAdHelper(activity) { wasShown, _, _ -> shown += wasShown }.show("home", 1, 2)
            idle()
        }
        assertEquals(listOf(true, false, true), shown)
    }
}
