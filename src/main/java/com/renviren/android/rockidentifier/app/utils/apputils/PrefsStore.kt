/*
 * Every write goes through edit().apply(), which updates the in-memory values at once and writes
 * to disk in the background. Reads return the caller's default when a key is missing.
 */
package com.renviren.android.rockidentifier.app.utils.apputils

import android.content.SharedPreferences
import com.google.gson.Gson
import java.lang.reflect.Type

/**
 * Typed reads and writes over one SharedPreferences; objects and lists are kept as Gson JSON.
 */
class PrefsStore(private val sharedPreferences: SharedPreferences) {
    private val gson = Gson()

    fun getInt(key: String, default: Int): Int = sharedPreferences.getInt(key, default)

    fun putInt(key: String, value: Int) = sharedPreferences.edit().putInt(key, value).apply()

    fun getLong(key: String, default: Long): Long = sharedPreferences.getLong(key, default)

    fun getBoolean(key: String, default: Boolean): Boolean = sharedPreferences.getBoolean(key, default)

    fun putBoolean(key: String, value: Boolean) = sharedPreferences.edit().putBoolean(key, value).apply()

    /**
     * The type carries the generic arguments that erasure removes. The default also covers JSON
     * that parses to null, while malformed JSON throws from Gson.
     */
    fun <T> getObject(key: String, default: T, type: Type): T {
        val json = sharedPreferences.getString(key, null) ?: return default
        return gson.fromJson<T>(json, type) ?: default
    }

    fun putObject(key: String, value: Any) = sharedPreferences.edit().putString(key, gson.toJson(value)).apply()

    /**
     * A missing key gives an empty list, so callers need not check for null.
     */
    fun <T> loadList(key: String, listType: Type): List<T> {
        val json = sharedPreferences.getString(key, null) ?: return emptyList()
        return gson.fromJson<List<T>>(json, listType) ?: emptyList()
    }

    fun <T> saveList(key: String, list: ArrayList<T>) = sharedPreferences.edit().putString(key, gson.toJson(list)).apply()
}
