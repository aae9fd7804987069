/*
 * Writes and reads a string through a DataStore made by the preferencesDataStore delegate named
 * "settings", then checks the file it writes and PreferencesSerializer directly. The file and the
 * serializer must agree on the stored value.
 */
package app.prefs.store

import android.app.Application
import android.content.Context
import androidx.datastore.core.CorruptionException
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The arguments are name, no corruption handler, no migrations, and a scope on IO whose
 * SupervisorJob keeps one failed child from cancelling the rest.
 */
private val Context.settings by preferencesDataStore(
    "settings", null, { emptyList() }, CoroutineScope(Dispatchers.IO + SupervisorJob())
)

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PreferenceDataStoreTest {

    @Test
    fun oneStorePerNameInItsPreferencesFileReadBackByTheSerializer() {
        val context = RuntimeEnvironment.getApplication()
        val key = stringPreferencesKey("rock")
        runBlocking {
            context.settings.edit { it[key] = "granite" }
            assertEquals("granite", context.settings.data.first()[key])
        }
        // The delegate must return one instance per context, because two DataStores on one file
        // are not allowed.
        assertSame(context.settings, context.settings)

        // The ".preferences_pb" suffix is added to the given name.
        val file = context.preferencesFile("settings")
        assertEquals("settings.preferences_pb", file.name)
        assertEquals("granite", PreferencesSerializer.readFrom(file.inputStream()).preferencesMap["rock"]!!.string)
        // These bytes must fail to parse with CorruptionException rather than yield empty
        // preferences.
        assertThrows(CorruptionException::class.java) {
            PreferencesSerializer.readFrom(byteArrayOf(0x0a, 0x7f, 0x01).inputStream())
        }
    }
}
