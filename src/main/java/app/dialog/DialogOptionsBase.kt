package app.dialog

import android.content.Context
import android.graphics.drawable.Drawable

/**
 * Window styling shared by the dialog options: a window background drawable and a window background colour res.
 */
abstract class DialogOptionsBase<T : DialogOptionsBase<T>>(protected val context: Context) {

    protected var windowBackgroundDrawable: Drawable? = null

    protected var windowBackgroundColorRes: Int? = null

    fun windowBackground(): Drawable? = windowBackgroundDrawable

    fun windowBackgroundColor(): Int? = windowBackgroundColorRes
}
