package base

import android.content.Context
import android.content.SharedPreferences

/** The preferences of the image identifier, set up by IdentificationModule when the app starts. */
class PrefsProvider private constructor(private val context: Context) {
    fun sharedPreferences(): SharedPreferences? =
        context.getSharedPreferences("image_identifier", Context.MODE_PRIVATE)

    companion object {
        private var instance: PrefsProvider? = null

        fun get(): PrefsProvider? = instance

        fun init(context: Context) {
            instance = PrefsProvider(context.applicationContext)
        }
    }
}
