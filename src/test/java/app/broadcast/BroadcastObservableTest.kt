/*
 * Checks that dispatchBroadcast on the shared BroadcastObservable wraps the context, intent and
 * action name in one BroadcastEvent and passes it to a registered Observer exactly once. The
 * observer is removed in a finally block, so the singleton keeps no listener from this test even
 * if dispatch throws.
 */
package app.broadcast

import android.app.Application
import android.content.Intent
import event.BroadcastEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.Observer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BroadcastObservableTest {

    @Test
    fun dispatchHandsEachObserverTheContextIntentAndActionName() {
        val context = RuntimeEnvironment.getApplication()
        val intent = Intent("subscription_changed")
        val received = mutableListOf<BroadcastEvent>()
        // java.util.Observer gets the event as its untyped second argument; the cast fails if
        // anything other than a BroadcastEvent arrives.
        val observer = Observer { _, state -> received += state as BroadcastEvent }
        BroadcastObservable.getInstance().addObserver(observer)
        try {
            BroadcastObservable.getInstance().dispatchBroadcast(context, intent, "subscription_changed")
        } finally {
            BroadcastObservable.getInstance().deleteObserver(observer)
        }
        assertEquals(1, received.size)
        // assertSame requires the event to hold the very same context and intent objects.
        assertSame(context, received[0].context)
        assertSame(intent, received[0].intent)
        assertEquals("subscription_changed", received[0].actionName)
    }
}
