package ads

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import app.premium.AdGate
import com.renviren.android.rockidentifier.app.story.activities.StoryActivity
import app.remoteconfig.RemoteConfig
import app.util.ConfigDefaults
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ModuleInterstitialTest {

    @Before
    fun setUp() = RemoteConfig.setDefaults(ConfigDefaults.getOrCreateDefaults())

    @After
    fun tearDown() = AdGate.setSubscribed(false)

    private fun story() = Robolectric.buildActivity(StoryActivity::class.java).setup().get()

    @Test
    fun storyStepSkipsOrAsksTheNetworkAndAlwaysGoesOn() {
        // Ad-free, then the story key off: no ad, the story goes on (closes, having no page) at once.
        AdGate.setSubscribed(true)
        assertTrue(story().apply { onContinue(false, true) }.isFinishing)
        AdGate.setSubscribed(false)
        RemoteConfig.setDefaults(ConfigDefaults.getOrCreateDefaults() + ("story_inters_enabled" to false))
        assertTrue(story().apply { onContinue(false, true) }.isFinishing)
        // Key on and due (first request): the story waits for the network (shown, dismissed at once).
        setUp()
        val waiting = story().apply { onContinue(false, true) }
        assertFalse(waiting.isFinishing)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(waiting.isFinishing)
        // inters_frequency_key is 3: the next request skips the ad.
        assertTrue(story().apply { onContinue(false, true) }.isFinishing)
    }

    @Test
    fun slotsStayHiddenWhenOffOrNotFilled() {
        val module = story()
        val (wrapper, loading, error) = List(3) { LinearLayout(module).apply { visibility = View.VISIBLE } }
        module.showBannerAd(wrapper, loading, error)
        // Key on: the loading view shows until the network answers no fill.
        assertEquals(listOf(View.GONE, View.VISIBLE, View.GONE), listOf(wrapper, loading, error).map { it.visibility })
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(View.GONE, View.GONE, View.GONE), listOf(wrapper, loading, error).map { it.visibility })
        // Ad-free: nothing loads.
        AdGate.setSubscribed(true)
        module.showNativeAd(wrapper, loading, error)
        assertEquals(View.GONE, loading.visibility)
    }
}
