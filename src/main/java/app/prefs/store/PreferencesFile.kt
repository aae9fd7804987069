package app.prefs.store

import android.content.Context
import androidx.datastore.dataStoreFile
import java.io.File

/**
 * Returns the DataStore file that holds the preferences with the given [name].
 */
fun Context.preferencesFile(name: String): File = dataStoreFile("$name.preferences_pb")
