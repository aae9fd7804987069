/*
 * Exercises three parts of the ad layer under Robolectric: a fullscreen ad loaded through a native
 * adapter, the MAX impression reporter and the ad request factory. The fullscreen test starts an
 * ad with a response item, shows it, follows the NativeInterstitialAd activity it launches, clicks
 * that screen, then destroys the ad. The reporter test posts stored revenue reports to a local
 * HTTP server that first answers success and then an empty object. The nested Adapter and
 * Fullscreen classes record what the code under test calls on them, so each step can be checked in
 * order.
 */
package app.ads

import admost.sdk.AdMostViewBinder
import admost.sdk.base.AdMost
import admost.sdk.base.c_2
import admost.sdk.base.r_2
import admost.sdk.housead.NativeInterstitialAd
import admost.sdk.listener.AdMostInitListener
import admost.sdk.model.AdMostBannerResponseItem
import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import callbacks.FullscreenCallback
import com.google.ads.mediation.admob.AdMobAdapter
import com.sun.net.httpserver.HttpServer
import mediation.MaxReporter
import org.json.JSONObject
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
import requests.ApiRequest
import java.lang.ref.WeakReference
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AdMostPiecesTest {

    /** A network adapter, as the SDK hands one in: loads at once and binds the native layout. */
    class Adapter : AdMostAdapterBase() {
        /**
         * Reports a successful load at once and passes its own responseItem, so start finishes
         * without any network work.
         */
        override fun loadNative(mActivity: WeakReference<Activity>): Boolean {
            listener.onLoadFinished(true, responseItem)
            return true
        }

        /**
         * Inflates the layout the binder names and sets its title view to "Title", which the test
         * later reads back on the interstitial screen.
         */
        override fun createNativeView(inflater: LayoutInflater, viewBinder: AdMostViewBinder, mActivity: WeakReference<Activity>, adViewPlaceHolder: ViewGroup?): View =
            inflater.inflate(viewBinder.layoutId, null).also { it.findViewById<TextView>(viewBinder.titleId).text = "Title" }
    }

    class Fullscreen : AdMostFullscreenAd() {
        /**
         * Records the video hooks in the order they are called; a "video" item must reach
         * loadVideo, showVideo and destroyVideo in that order.
         */
        val hooks = mutableListOf<String>()
        override fun loadVideo() { hooks += "load video" }
        override fun showVideo() { hooks += "show video" }
        override fun destroyVideo() { hooks += "destroy video" }
    }

    /**
     * Runs every task queued on the main looper, so posted callbacks and SDK init steps finish
     * before the next assertion.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun fullscreenAdsDispatchOnTheItemType() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Both init outcomes are ignored; the idle call below only lets the queued init work run.
        AdMost.getInstance().init(activity, "app", object : AdMostInitListener {
            override fun onInitCompleted() {}
            override fun onInitFailed(errorCode: Int) {}
        })
        idle()
        val events = mutableListOf<String>()
        val callback = object : FullscreenCallback {
            override fun onLoadComplete(ad: AdMostFullscreenAd) { events += "loaded" }
            override fun onClicked(ad: AdMostFullscreenAd) { events += "clicked" }
        }
        val native = AdMostBannerResponseItem("native", "placement", "zone")
        val adapter = Adapter()
        // withAdapter attaches the adapter, so a "native" item loads through it rather than
        // through the video hooks.
        val ad = Fullscreen().withAdapter(adapter)
        ad.start(native, WeakReference(activity), callback)
        // Once started, the item must be listed by c_2.k(); after destroy it must not be.
        assertTrue(c_2.k().contains(native))
        ad.showAd()
        // Showing a native item starts an activity instead of drawing in place, so the intent is
        // taken from the application's shadow and used to build that screen.
        val started = shadowOf(activity.application).nextStartedActivity
        assertEquals(NativeInterstitialAd::class.java.name, started.component!!.className)
        val screen = Robolectric.buildActivity(NativeInterstitialAd::class.java, started).setup().get()
        val title = screen.findViewById<TextView>(com.renviren.android.rockidentifier.R.id.ad_title)
        assertEquals("Title", title.text)
        (title.parent.parent as View).performClick()
        assertEquals(listOf("loaded", "clicked"), events)
        ad.destroy()
        assertFalse(c_2.k().contains(native))
        // destroy also clears the adapter's responseItem.
        assertNull(adapter.responseItem)
        // An adapter that starts no request, or none at all: the load ends with nothing to show.
        for (empty in listOf(Fullscreen().withAdapter(object : AdMostAdapterBase() {}), Fullscreen())) {
            empty.start(AdMostBannerResponseItem("native", "placement", "zone"), WeakReference(activity), callback)
            empty.showAd()
        }
        assertEquals(listOf("loaded", "clicked", "loaded", "loaded"), events)
        assertNull(shadowOf(activity.application).nextStartedActivity)

        val video = Fullscreen()
        // A "video" item with a null placement goes to the Fullscreen's own hooks; no adapter is
        // attached.
        video.start(AdMostBannerResponseItem("video", null, "zone"), WeakReference(activity), callback)
        video.showAd()
        video.destroy()
        assertEquals(listOf("load video", "show video", "destroy video"), video.hooks)
    }

    @Test
    fun impressionsAreSentThenClearedOrRetried() {
        // Answers are handed out in order: a success body for the first request, then an empty
        // object, which the reporter must treat as a failure.
        val answers = ArrayDeque(listOf("{\"Success\":true}", "{}"))
        val bodies = mutableListOf<String>()
        // Port 0 lets the system pick a free port; the base URL is built from the address actually
        // bound.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            bodies += exchange.requestBody.readBytes().decodeToString()
            val answer = answers.removeFirst().toByteArray()
            exchange.sendResponseHeaders(200, answer.size.toLong())
            exchange.responseBody.use { it.write(answer) }
        }
        server.start()
        try {
            ApiRequest.baseUrl = "http://127.0.0.1:${server.address.port}/"
            val reporter = MaxReporter()
            // sendImpressions works in the background, so send polls isSending every 20 ms and
            // idles the main looper each time, for at most 10 seconds.
            fun send() {
                reporter.sendImpressions()
                val until = System.currentTimeMillis() + 10000
                while (reporter.isSending && System.currentTimeMillis() < until) { Thread.sleep(20); idle() }
            }
            r_2.K().q0()
            r_2.K().add(JSONObject().put("Revenue", 0.5))
            send()
            assertTrue(bodies[0].contains("\"Source\":\"MAX\""))
            assertTrue(bodies[0].contains("\"RevenueReports\":[{\"Revenue\":0.5}]"))
            // After the success answer no report is left.
            assertEquals(0, r_2.K().D().length())

            r_2.K().add(JSONObject().put("Revenue", 0.2))
            send()
            // After the empty answer the report stays, retryCount is 1 and a retry is scheduled.
            assertEquals(1, r_2.K().D().length())
            assertEquals(1, reporter.retryCount)
            assertTrue(reporter.isScheduled)
        } finally {
            server.stop(0)
        }
    }

    @Test
    fun requestsCarryTheProvidersParameters() {
        // The "npa" extra must arrive as the AdMob adapter's network extras, compared by equality
        // with this bundle.
        val extras = Bundle().apply { putString("npa", "1") }
        val factory = AdRequestFactory(object : adconfig.AdParametersProvider {
            override fun getRequestAgent() = "agent"
            override fun getNetworkExtras() = extras
        })
        // An empty ad string gives a request with a null adString; a non-empty one is carried
        // unchanged.
        val plain = factory.buildRequestWithAdString("")
        assertEquals("agent", plain.requestAgent)
        assertEquals(extras, plain.getNetworkExtrasBundle(AdMobAdapter::class.java))
        assertNull(plain.adString)
        assertEquals("ads", factory.buildRequestWithAdString("ads").adString)
    }
}
