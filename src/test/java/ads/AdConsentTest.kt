/*
 * Checks that AdConsent.load reports whether privacy options are offered. It also checks that show
 * reports the consent result, or an error once the activity is finishing, with the completion
 * callback last in both cases.
 */
package ads

import android.app.Application
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AdConsentTest {

    @Test
    fun loadOffersThePrivacyOptionsAndShowReportsResultOrError() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val activity = controller.get()
        val seen = mutableListOf<String>()
        AdConsent.load(activity) { seen += "entry $it" }
        AdConsent.show({ seen += "done" }, activity, true, { seen += "result $it" }) { code, _ -> seen += "error $code" }
        // Runs the main-thread work that show posted, before the order is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("entry true", "result true", "done"), seen)

        seen.clear()
        // A finishing activity turns the same call into error code 1, still followed by done.
        activity.finish()
        AdConsent.show({ seen += "done" }, activity, true, { seen += "result $it" }) { code, _ -> seen += "error $code" }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("error 1", "done"), seen)
    }
}
