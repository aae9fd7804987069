package app.remoteconfig

import app.util.ConfigDefaults

/**
 * Remote-config read access. Until the fetch lands, every key answers its default from
 * ConfigDefaults; a missing key reads as "", 0 or false.
 */
object RemoteConfig {

    @JvmStatic
    fun getInstance(): RemoteConfig = this

    private fun value(key: String): Any? = ConfigDefaults.getOrCreateDefaults()[key]

    fun getString(key: String): String = value(key)?.toString() ?: ""

    fun getLong(key: String): Long = when (val v = value(key)) {
        is Number -> v.toLong()
        else -> v?.toString()?.toLongOrNull() ?: 0L
    }

    fun getBoolean(key: String): Boolean = when (val v = value(key)) {
        is Boolean -> v
        else -> v?.toString().toBoolean()
    }
}
