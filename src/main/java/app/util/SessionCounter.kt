package app.util

import android.content.Context
import android.content.SharedPreferences
import core.Logger

/**
 * Counts app sessions in shared preferences.
 */
object SessionCounter {
    /**
     * init must run first. Reading sessionCount before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var sharedPreferences: SharedPreferences

    /**
     * Current session count, 1 if none is stored yet.
     */
    val sessionCount: Int
        get() {
            // With no stored value this reads 1, so the first increment stores 2.
            val returnCount = sharedPreferences.getInt("session_count", 1)
            Logger.log(this, "SessionCount: $returnCount")
            return returnCount
        }

    /**
     * Increment session count by 1.
     */
    fun incrementSessionCount() {
        val currentCount = sessionCount + 1
        sharedPreferences.edit().putInt("session_count", currentCount).apply()
    }

    /**
     * initialize with context.
     *
     * @param context initialize context.
     */
    fun init(context: Context) {
        // Uses a preferences file named after the package.
        sharedPreferences = context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)
    }
}
