package ads

import android.content.Context

/** Counts the requests of each ad step (kept across launches) and tells whether one is due. */
object AdFrequency {

    private const val PREFS = "ad_frequency"

    /** Counts this request; the [first] one is due, then every [every]-th one after it. */
    fun isDue(context: Context, counter: String, first: Int, every: Int): Boolean {
        val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        val count = prefs.getInt(counter, 0) + 1
        prefs.edit().putInt(counter, count).apply()
        return count >= first && (count - first) % every.coerceAtLeast(1) == 0
    }
}
