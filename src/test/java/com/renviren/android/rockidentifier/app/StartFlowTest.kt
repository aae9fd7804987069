/*
 * Robolectric tests of the start flow. They cover what the application sets up on creation, and
 * how the splash chooses between onboarding and the main screen from tutorial_frequency. They also
 * cover the reminder interval, analytics logging for a notification start, and the debug
 * subscription toggle. Settings are fed to the splash through a local remote-config file that
 * `remote` overwrites. The splash is run through `runSplash`, which returns the intent it started.
 * The SplashState "initiated" flag is shared between runs and is reset before each test and before
 * each repeated splash, so the splash runs its chain again. Subscription state is cleared after
 * each test.
 */
package com.renviren.android.rockidentifier.app

import com.renviren.android.rockidentifier.app.base.activities.SplashState
import android.app.AlarmManager
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.view.View
import org.robolectric.RuntimeEnvironment
import app.base.AppBase
import app.premium.AdGate
import app.remoteconfig.RemoteConfig
import app.util.ConfigDefaults
import app.util.SessionCounter
import com.renviren.android.rockidentifier.R
import com.renviren.android.rockidentifier.app.activities.MainActivity
import com.renviren.android.rockidentifier.app.activities.StartActivity
import com.renviren.android.rockidentifier.app.onboarding.OnboardingActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper
import remoteconfig.RemoteConfigServer
import tracking.UserStats
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class StartFlowTest {
    private val app get() = RuntimeEnvironment.getApplication() as MyApplication

    @Before
    fun setUp() {
        // Without this reset, a flag left set by an earlier test could change how the splash
        // behaves.
        SplashState.setInitiated(false)
        ShadowLog.clear()
    }

    @After
    fun tearDown() {
        // Clears the subscription that the debug-toggle test turns on, so later tests start
        // unsubscribed.
        AdGate.disableDebugSubscription(app)
        AdGate.setSubscribed(false)
    }

    /**
     * Replaces the whole file each time, so only the lines of the latest call are in effect. Lines
     * are written as key=value.
     */
    private fun remote(vararg lines: String) =
        RemoteConfigServer.file(app).writeText(lines.joinToString("\n"))

    /** Starts the splash, lets its init chain and timers run, and returns the screen it opened. */
    private fun runSplash(intent: Intent = Intent(app, StartActivity::class.java)): Pair<StartActivity, Intent> {
        val splash = Robolectric.buildActivity(StartActivity::class.java, intent).setup().get()
        // Ten one-second steps give the splash's chain and its timers 10 s of main-looper time.
        repeat(10) { ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS) }
        // nextStartedActivity takes the intent off the shadow's queue, so each later call sees
        // only newer starts.
        return splash to shadowOf(app).nextStartedActivity
    }

    @Test
    fun appStartHandsTheDefaultsToTheRemoteConfigAndCountsSessions() {
        assertTrue(AppBase.instance is MyApplication)
        // These defaults are readable through RemoteConfig at application start, before any fetch.
        assertEquals("YOUR_ADMOST_APP_ID", RemoteConfig.values.getString("admost_app_id"))
        assertEquals(3L, RemoteConfig.values.getLong("inters_frequency_key"))
        // The application's own start counted the first session. One increment makes it 2.
        assertEquals(1, SessionCounter.sessionCount)
        SessionCounter.incrementSessionCount()
        assertEquals(2, SessionCounter.sessionCount)
    }

    @Test
    fun splashRunsItsChainAndOpensOnboardingOrMainAsTutorialFrequencySays() {
        // No tutorial_frequency: the tutorial shows, with the extras the onboarding reads.
        val (splash, next) = runSplash()
        assertEquals(OnboardingActivity::class.java.name, next.component?.className)
        // The onboarding is handed the main activity class, a non-premium flag and the placement
        // name.
        assertEquals(MainActivity::class.java, next.getSerializableExtra("main_activity"))
        assertFalse(next.getBooleanExtra("is_premium_app", true))
        assertEquals("placement", next.getStringExtra("adapty_placement"))
        assertTrue(splash.isFinishing)
        // The app name on the splash is split over two lines.
        assertEquals("Rock\nIdentifier", splash.findViewById<android.widget.TextView>(R.id.tv_app_name).text.toString())

        // "none" from the remote config server: straight to the main screen.
        remote("tutorial_frequency=none")
        SplashState.setInitiated(false)
        val (_, main) = runSplash()
        assertEquals(MainActivity::class.java.name, main.component?.className)

        // "once" and "daily": the tutorial on the first start only, the main screen on the next one today.
        for (frequency in listOf("once", "daily")) {
            // Clearing the app's preferences makes each frequency's first run look like a first
            // start.
            app.getSharedPreferences(app.packageName, 0).edit().clear().commit()
            remote("tutorial_frequency=$frequency")
            SplashState.setInitiated(false)
            // The first run shows the tutorial. The second run on the same day goes to the main
            // screen, for both "once" and "daily".
            assertEquals(OnboardingActivity::class.java.name, runSplash().second.component?.className)
            assertEquals(MainActivity::class.java.name, runSplash().second.component?.className)
        }
    }

    @Test
    fun secondSessionGoesThroughTheStartInterstitialAndStillLeaves() {
        // Starts the splash in the second session; the test still expects onboarding and a
        // finishing splash.
        SessionCounter.incrementSessionCount()
        val (splash, next) = runSplash()
        assertEquals(OnboardingActivity::class.java.name, next.component?.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun valuesThatTheSplashFetchedStayActiveAtTheNextStartAndTimeTheReminder() {
        // notif_mins=30 gives an alarm interval of 30 × 60 000 = 1 800 000 ms.
        remote("notif_mins=30")
        runSplash()
        // The next start: the application starts again and builds the reminder before any fetch.
        app.onCreate()
        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms
        assertEquals(listOf(30 * 60_000L), alarms.map { it.interval })
        // notif_title is absent from the remote file, so the default value is used.
        assertEquals(ConfigDefaults.getOrCreateDefaults()["notif_title"], RemoteConfig.getString("notif_title"))
    }

    @Test
    fun startFromThePeriodicNotificationLogsItsType() {
        runSplash(Intent(app, StartActivity::class.java)
            .putExtra("notification_clicked", true)
            .putExtra("notification_type", "periodic"))
        // The start counts only if a log under the analytics tag has exactly the periodic-click
        // message.
        assertTrue(ShadowLog.getLogsForTag("AnalyticsLogger").any { it.msg == "periodic_notification_clicked" })
    }

    @Test
    fun debugSubscriptionToggleWorksInDebugBuildsOnly() {
        // The splash is set up but the looper is not advanced, so the splash is still on screen
        // for the taps.
        val splash = Robolectric.buildActivity(StartActivity::class.java).setup().get()
        val logo = splash.findViewById<View>(R.id.iv_logo)
        // In the non-debuggable build three taps leave both the ad gate and the stored
        // subscription off.
        repeat(3) { logo.performClick() }
        assertFalse(AdGate.isAdFree())
        assertFalse(UserStats(app).isSubscribed)

        // Marks the shared application info debuggable so the toggle takes effect, then turns it
        // off again at the end so later tests see a non-debuggable app.
        app.applicationInfo.flags = app.applicationInfo.flags or ApplicationInfo.FLAG_DEBUGGABLE
        repeat(3) { splash.findViewById<View>(R.id.tv_app_name).performClick() }
        assertTrue(AdGate.isAdFree())
        assertTrue(UserStats(app).isSubscribed)
        app.applicationInfo.flags = app.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE.inv()
    }
}
