package app.remoteconfig

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.util.ConfigDefaults
import remoteconfig.RemoteConfigServer

/**
 * The app's remote config: defaults set at start-up (ConfigDefaults through app.startup.Startup),
 * replaced by the values that the remote config server answers on [fetch]; those stay active
 * across starts until the next fetch.
 */
object RemoteConfig {
    /** Result of a fetch, in the shape of a completed task. */
    class FetchResult(val isSuccessful: Boolean, val exception: Exception?)

    /** Read access to the active values; a missing key reads "", 0 or false. */
    class Values internal constructor() {
        @Volatile
        internal var defaults: Map<String, Any?> = ConfigDefaults.getOrCreateDefaults()
        @Volatile
        internal var fetched: Map<String, String> = emptyMap()

        private fun raw(key: String): Any? = if (fetched.containsKey(key)) fetched[key] else defaults[key]

        fun getString(key: String): String = raw(key)?.toString() ?: ""

        fun getLong(key: String): Long = when (val v = raw(key)) {
            is Number -> v.toLong()
            is String -> v.trim().toDoubleOrNull()?.toLong() ?: 0L
            else -> 0L
        }

        fun getInt(key: String): Int = getLong(key).toInt()

        fun getDouble(key: String): Double = when (val v = raw(key)) {
            is Number -> v.toDouble()
            is String -> v.trim().toDoubleOrNull() ?: 0.0
            else -> 0.0
        }

        fun getBoolean(key: String): Boolean = when (val v = raw(key)) {
            is Boolean -> v
            is Number -> v.toLong() != 0L
            is String -> v.trim().lowercase() in setOf("true", "1", "yes", "on")
            else -> false
        }

        fun getKeysWithPrefix(prefix: String): Set<String> =
            (defaults.keys + fetched.keys).filter { it.startsWith(prefix) }.toSortedSet()
    }

    @JvmStatic
    val values = Values()

    /** True when the build asks for the ad networks' test ids. */
    @JvmStatic
    var isTestMode: Boolean = false

    @JvmStatic fun getString(key: String): String = values.getString(key)
    @JvmStatic fun getLong(key: String): Long = values.getLong(key)
    @JvmStatic fun getBoolean(key: String): Boolean = values.getBoolean(key)

    /**
     * Sets the in-app defaults. The values that the last fetch activated stay active: they are read
     * back from [context]'s storage, and without a context none are.
     */
    @JvmStatic
    fun setDefaults(defaults: Map<String, Any?>, context: Context? = null) {
        values.defaults = HashMap(defaults)
        values.fetched = context?.let { activated(it).all.mapValues { e -> e.value.toString() } } ?: emptyMap()
    }

    /** Fetches and activates the server's values, then calls [onComplete] on the main thread. */
    @JvmStatic
    fun fetch(context: Context, onComplete: (FetchResult) -> Unit) {
        val result = try {
            values.fetched = RemoteConfigServer.fetch(context.applicationContext)
            // Kept, so that the next start begins with them.
            val editor = activated(context).edit().clear()
            values.fetched.forEach { (key, value) -> editor.putString(key, value) }
            editor.apply()
            FetchResult(true, null)
        } catch (e: Exception) {
            FetchResult(false, e)
        }
        Handler(Looper.getMainLooper()).post { onComplete(result) }
    }

    private fun activated(context: Context) =
        context.applicationContext.getSharedPreferences("remote_config_activated", Context.MODE_PRIVATE)
}
