package app.options

import app.dialog.DialogOptionsBase
import android.content.Context
import android.graphics.drawable.Drawable

/**
 * Appearance of OpenAppDialog: the dim overlay (colour res and alpha) and the window tint (colour res).
 */
class OpenAppOptions(context: Context) : DialogOptionsBase<OpenAppOptions>(context) {

    private var overlayColorRes: Int? = null
    private var overlayAlpha: Int = 100
    private var iconDrawable: Drawable? = null
    private var cancelDrawable: Drawable? = null
    private var messageColor: Int? = null
    private var yesBackground: Drawable? = null
    private var yesTextColor: Int? = null
    private var openIconRes: Int? = null
    private var installIconRes: Int? = null

    fun setOverlay(colorRes: Int, alpha: Int): OpenAppOptions {
        overlayColorRes = colorRes
        overlayAlpha = alpha
        return this
    }

    fun setTint(colorRes: Int): OpenAppOptions {
        windowBackgroundColorRes = colorRes
        return this
    }

    fun overlayColorRes(): Int? = overlayColorRes

    fun overlayAlpha(): Int = overlayAlpha

    fun iconDrawable(): Drawable? = iconDrawable

    fun cancelDrawable(): Drawable? = cancelDrawable

    fun messageColor(): Int? = messageColor

    fun yesBackground(): Drawable? = yesBackground

    fun yesTextColor(): Int? = yesTextColor

    fun openIconRes(): Int? = openIconRes

    fun installIconRes(): Int? = installIconRes
}
