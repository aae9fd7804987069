package identification

import android.content.Context
import base.PrefsProvider

/** Sets up the image identifier when the app starts: its saved history's preferences. */
class IdentificationModule private constructor() {
    class Options private constructor() {
        class Builder(private val context: Context) {
            fun build(): Options {
                PrefsProvider.init(context)
                return Options()
            }
        }
    }
}
