/*
 * Checks that AbstractEntrySet routes contains and remove through the subclass's containsEntry and
 * removeEntry. It uses a map-backed Entries whose changes show up in the underlying map. The same
 * test checks that the TriState enum has the expected names in order. It also checks that each
 * OptionType resolves its label string and icon drawable through the context.
 */
package app.utils.collections

import android.app.Application
import app.onboarding.OptionType
import app.state.TriState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AbstractEntrySetTest {

    /** An entry set over a map, as a map implementation supplies one. */
    class Entries(private val map: MutableMap<String, Int>) : AbstractEntrySet<MutableMap.MutableEntry<String, Int>, String, Int>() {
        override val size get() = map.size
        override fun iterator() = map.entries.iterator()
        override fun add(element: MutableMap.MutableEntry<String, Int>) = throw UnsupportedOperationException()
        /**
         * An entry matches only when the map holds the same value under its key. For example,
         * ("quartz", 6) fails against 7.
         */
        override fun containsEntry(element: Map.Entry<String, Int>) = map[element.key] == element.value
        /**
         * The two-argument remove deletes the key only if it is still mapped to that value, and
         * reports whether it did.
         */
        override fun removeEntry(element: Map.Entry<*, *>) = map.remove(element.key, element.value)
    }

    @Test
    fun entrySetChecksAndRemovesThroughItsEntryMethodsAndTheEnumsHoldTheirValues() {
        val map = mutableMapOf("quartz" to 7, "talc" to 1)
        val entries = Entries(map)
        // A JDK SimpleEntry stands in as an arbitrary Map.Entry, so matching relies on key and
        // value rather than entry identity.
        assertTrue(entries.contains(java.util.AbstractMap.SimpleEntry("quartz", 7)))
        assertFalse(entries.contains(java.util.AbstractMap.SimpleEntry("quartz", 6)))
        // "talc" maps to 1, not 2, so nothing is removed and the map keeps both keys.
        assertFalse(entries.remove(java.util.AbstractMap.SimpleEntry("talc", 2)))
        assertTrue(entries.remove(java.util.AbstractMap.SimpleEntry("talc", 1)))
        assertEquals(mapOf("quartz" to 7), map)

        assertEquals(listOf("On", "Off", "Indeterminate"), TriState.values().map { it.name })
        val context = RuntimeEnvironment.getApplication()
        assertEquals(listOf("Option 1", "Option 2", "Option 3"), OptionType.values().map { context.getString(it.labelRes) })
        // The `!!` fails the test if any option's icon resource resolves to no drawable.
        OptionType.values().forEach { context.getDrawable(it.iconRes)!! }
    }
}
