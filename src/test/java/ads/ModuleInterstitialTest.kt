package ads

import android.app.Application
import android.os.Looper
import app.premium.AdGate
import com.renviren.android.rockidentifier.app.base.activities.BaseModuleActivity
import app.remoteconfig.RemoteConfig
import app.util.ConfigDefaults
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ModuleInterstitialTest {

    class Module : BaseModuleActivity() {
        var enableKey = "story_inters_enabled"
        override val moduleName get() = "story"
        override val bannerEnabledKey get() = "story_banner_enabled"
        override val nativeEnabledKey get() = "story_native_enabled"
        override val interstitialEnabledKey get() = enableKey
    }

    @Before
    fun setUp() = RemoteConfig.setDefaults(ConfigDefaults.getOrCreateDefaults())

    @After
    fun tearDown() = AdGate.setSubscribed(false)

    @Test
    fun stepAsksTheNetworkWhenDueAndAlwaysRunsTheAction() {
        val controller = Robolectric.buildActivity(Module::class.java)
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat)
        val module = controller.setup().get()
        var ran = 0
        // Due (first request): the action waits for the network's answer (shown and dismissed).
        module.onAdProcessCompleted(false, null) { ran++ }
        assertEquals(0, ran)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, ran)
        // inters_frequency_key is 3: the next two requests skip the ad and run at once.
        module.onAdProcessCompleted(false, null) { ran++ }
        module.onAdProcessCompleted(false, null) { ran++ }
        assertEquals(3, ran)
        // Forced, ad-free or switched off: ad-free and the off key skip the network.
        AdGate.setSubscribed(true)
        module.onAdProcessCompleted(true, null) { ran++ }
        assertEquals(4, ran)
        AdGate.setSubscribed(false)
        val off = Robolectric.buildActivity(Module::class.java).get().apply { enableKey = "false_key" }
        off.onAdProcessCompleted(true, null) { ran++ }
        assertEquals(5, ran)
    }
}
