// Stand-in for the remote config server (Firebase Remote Config backend), which can't be reached here.
// It answers the values of a local properties file: the file named by the system property
// "remote.config.file", else <app files dir>/remote_config.properties. No file: no values, so the
// app's defaults (ConfigDefaults) stay in force.
package remoteconfig

import android.content.Context
import java.io.File
import java.util.Properties

object RemoteConfigServer {
    const val FILE_NAME = "remote_config.properties"

    fun file(context: Context): File =
        System.getProperty("remote.config.file")?.let { File(it) } ?: File(context.filesDir, FILE_NAME)

    fun fetch(context: Context): Map<String, String> {
        val file = file(context)
        if (!file.exists()) return emptyMap()
        val properties = Properties()
        file.reader(Charsets.UTF_8).use { properties.load(it) }
        return properties.stringPropertyNames().associateWith { properties.getProperty(it) }
    }
}
