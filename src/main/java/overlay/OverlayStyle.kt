package overlay

import android.content.Context

/**
 * The dim overlay behind the app's dialogs: a colour res and its alpha (0-255), kept for the process by [Builder.build].
 */
class OverlayStyle private constructor(val colorRes: Int, val alpha: Int) {

    class Builder(private val context: Context) {
        private var colorRes: Int = android.R.color.black
        private var alpha: Int = 100

        fun color(colorRes: Int, alpha: Int): Builder {
            this.colorRes = colorRes
            this.alpha = alpha
            return this
        }

        fun build(): OverlayStyle = OverlayStyle(colorRes, alpha).also { current = it }
    }

    companion object {
        @JvmStatic
        var current: OverlayStyle? = null
            private set
    }
}
