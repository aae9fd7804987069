/*
 * Inflates two view bindings and checks that each binding's view fields are the same instances
 * found by id inside its root. The card binding is built through inflate without attaching to the
 * parent. The animation-item binding is built through bind over a layout inflated beforehand, so
 * its root must be that exact view.
 */
package app.ui.binding

import android.app.Application
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.renviren.android.rockidentifier.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UncalledBindingsTest {

    @Test
    fun cardAndLottieBindingsInflateTheirLayoutsAndExposeTheirViews() {
        val context = RuntimeEnvironment.getApplication()
        val inflater = LayoutInflater.from(context)
        val card = DetailViewBinding.inflate(inflater, FrameLayout(context), false)
        assertSame(card.root.findViewById(R.id.cardTitle), card.titleView)
        assertSame(card.root.findViewById(R.id.cardAction), card.actionView)
        // The card binding returns false for variable id 1, so it did not accept a value for that
        // id.
        assertFalse(card.setVariable(1, "x"))
        // Invalidating and then executing the pending bindings at once must leave nothing pending.
        card.invalidateAll()
        card.executePendingBindings()
        assertFalse(card.hasPendingBindings())

        val lottieRoot = inflater.inflate(R.layout.lottie_item, FrameLayout(context), false)
        val lottie = LottieItemBinding.bind(lottieRoot)
        assertSame(lottieRoot, lottie.root)
        // The binding's animation field is the view carrying the lottieAnimation id from that
        // layout.
        assertEquals(R.id.lottieAnimation, lottie.lottieView.id)
    }
}
