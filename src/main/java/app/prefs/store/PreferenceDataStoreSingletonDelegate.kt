/*
 * Lazily builds one Preferences DataStore per delegate instance and returns that same store on
 * every read, whatever Context the property is read from. Creation is guarded by a lock, so
 * concurrent first reads build only one store.
 */
package app.prefs.store

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.CoroutineScope
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Property delegate that lazily creates a single Preferences [DataStore] and returns it on
 * every read.
 */
class PreferenceDataStoreSingletonDelegate internal constructor(
    private val name: String,
    private val corruptionHandler: ReplaceFileCorruptionHandler<Preferences>?,
    private val produceMigrations: (Context) -> List<DataMigration<Preferences>>,
    private val scope: CoroutineScope
) : ReadOnlyProperty<Context, DataStore<Preferences>> {

    private val lock = Any()

    private var INSTANCE: DataStore<Preferences>? = null

    override fun getValue(thisRef: Context, property: KProperty<*>): DataStore<Preferences> {
        return synchronized(lock) {
            // The first caller's applicationContext fixes the file location and the migrations;
            // produceMigrations runs once, and later contexts are ignored.
            if (INSTANCE == null) {
                val applicationContext = thisRef.applicationContext
                INSTANCE =
                    PreferenceDataStoreFactory.create(
                        corruptionHandler = corruptionHandler,
                        migrations = produceMigrations(applicationContext),
                        scope = scope,
                        produceFile = { applicationContext.preferencesFile(name) }
                    )
            }
            // Not null here, because the branch above assigned it under the same lock.
            INSTANCE!!
        }
    }
}
