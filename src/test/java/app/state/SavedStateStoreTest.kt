/*
 * Checks that the bundle from SavedStateStore's saved-state provider holds both the constructor's
 * initial entries and values put later. A later put on an existing key replaces the initial value
 * rather than adding a second entry. Each value keeps its own type in the bundle.
 */
package app.state

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SavedStateStoreTest {

    @Test
    fun savesInitialAndPutValuesIntoTheProvidersBundle() {
        val store = SavedStateStore(mapOf("count" to 3, "name" to "quartz"))
        store.putValue("name", "basalt")
        store.putValue("weight", 2.5)

        val bundle = store.savedStateProvider.saveState()

        // Three keys, not four: putting "name" again overwrote the initial "quartz".
        assertEquals(setOf("count", "name", "weight"), bundle.keySet())
        assertEquals(3, bundle.getInt("count"))
        assertEquals("basalt", bundle.getString("name"))
        assertEquals(2.5, bundle.getDouble("weight"), 0.0)
    }
}
