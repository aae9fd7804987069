package app.prefs.store

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.CoroutineScope
import kotlin.properties.ReadOnlyProperty

/**
 * Creates a property delegate that provides a Preferences [DataStore] for a [Context].
 *
 * @param name The name of the preferences. The preferences will be stored in a DataStore file
 * named after it.
 * @param corruptionHandler The corruption handler to be used by the preferences DataStore.
 * @param produceMigrations The produceMigrations function to be used by the preferences DataStore.
 * @param scope The scope to be used by the preferences DataStore.
 */
fun preferencesDataStore(
    name: String,
    corruptionHandler: ReplaceFileCorruptionHandler<Preferences>?,
    produceMigrations: (Context) -> List<DataMigration<Preferences>>,
    scope: CoroutineScope
): ReadOnlyProperty<Context, DataStore<Preferences>> =
    PreferenceDataStoreSingletonDelegate(
        name,
        corruptionHandler,
        produceMigrations,
        scope
    )
