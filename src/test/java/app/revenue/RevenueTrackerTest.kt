/*
 * Checks that revenue from shown ads and the home visit reaches UserStats and sets its sent-flags.
 * Remote config adds a 50-cent cumulative event, two interstitial events and a home id before
 * RevenueTracker.init. Then a splash interstitial is shown, 0.3 of INTERS and 0.3 of APP_OPEN
 * revenue is tracked, and sendHomeRevenue runs, each step checked through UserStats.
 */
package app.revenue

import ads.AdType
import android.app.Activity
import android.app.Application
import android.os.Looper
import app.remoteconfig.RemoteConfig
import app.util.ConfigDefaults
import com.renviren.android.rockidentifier.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import tracking.UserStats
import ads.AdLoader
import adunits.InterstitialConfig

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RevenueTrackerTest {

    @Test
    fun shownAdsAndHomeVisitsFeedTheCumulativeEvents() {
        val app = RuntimeEnvironment.getApplication()
        // The two space-separated names give interstitial events 0 and 1 below.
        RemoteConfig.setDefaults(ConfigDefaults.getOrCreateDefaults() + mapOf(
            "cum_revenue_in_cents_50" to "cum50",
            "cum_revenue_inters_events" to "inters1 inters2",
            "home_first_id" to "home1"
        ))
        // init reads the Facebook app id from the manifest and starts Adjust.
        RevenueTracker.init(app, R.string.adjust_app_token, null, null, object : RevenueTracker.CompletionListener {
            override fun onComplete(success: Boolean, adId: String?) {}
        })
        val stats = UserStats(app)

        // A splash interstitial that shows hands its revenue on: the first inters event is sent.
        val splash = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The shown interstitial marks only event 0 as sent.
        AdLoader(splash).request(InterstitialConfig("main_inters_enable")).build().setPlacement("inters_start").show()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(stats.isIntersEventSent(0))
        assertFalse(stats.isIntersEventSent(1))

        // 0.3 + 0.3 = 0.6 in total, which passes 0.5, so the cumulative event for 0.5 is sent, and
        // by now interstitial event 1 is sent too.
        RevenueTracker.trackAdRevenue(app, 0.3, AdType.INTERS)
        RevenueTracker.trackAdRevenue(app, 0.3, AdType.APP_OPEN)
        assertEquals(0.6f, stats.cumulativeRevenue(), 0.001f)
        assertTrue(stats.isCumulativeEventSent(0.5))
        assertTrue(stats.isIntersEventSent(1))

        // The home visit clears the first-visit flag and stores the current total, 0.6, as the
        // last home revenue.
        RevenueTracker.sendHomeRevenue(splash)
        assertFalse(stats.isFirstHomeVisit())
        assertEquals(0.6f, stats.lastHomeRevenue(), 0.001f)
    }
}
