package app.dialog

import android.content.Context
import android.graphics.drawable.Drawable
import app.utils.ColorResolver
import tools.DrawableFactory

/**
 * Appearance options for [CommonDialog], set through builder-style setters.
 */
class DialogOptions(context: Context) : DialogOptionsBase<DialogOptions>(context) {

    private var headerBackground: Drawable? = null

    private var contentBackground: Drawable? = null

    /**
     * Colors are stored as color resource ids and resolved against context only in the getters,
     * e.g. setTitleColor(R.color.x) keeps the id.
     */
    private var titleColor: Int? = null

    private var messageColor: Int? = null

    /**
     * Sizes are applied as sp text sizes, and 0 keeps the layout's size, e.g. setBodySize(14)
     * gives 14sp body text.
     */
    private var titleSize: Int = 0

    private var bodySize: Int = 0

    /**
     * 0 means no font, and CommonDialog loads a font only for values above 0.
     */
    private var titleFontRes: Int = 0

    private var bodyFontRes: Int = 0

    private var leftBackground: Drawable? = null

    private var rightBackground: Drawable? = null

    private var leftTextColor: Int? = null

    private var rightTextColor: Int? = null

    private var iconRes: Int? = null

    private var imageRes: Int? = null

    private var overlayColorRes: Int? = null

    /**
     * Passed as alpha to DimOverlay.show, and it is read only while overlayColorRes is non-null.
     */
    private var overlayAlpha: Int = 100

    /**
     * False makes CommonDialog not cancelable (Dialog.setCancelable).
     */
    private var cancelable: Boolean = true

    private var closeVisible: Boolean = true

    /**
     * Sets drawable resource for header background
     */
    fun setHeaderBackgroundRes(res: Int): DialogOptions {
        // The drawable is fetched once here with this context, not when the dialog is built.
        headerBackground = DrawableFactory.getDrawable(context, res)
        return this
    }

    /**
     * Sets drawable resource for left button background
     */
    fun setLeftBackgroundRes(res: Int): DialogOptions {
        leftBackground = DrawableFactory.getDrawable(context, res)
        return this
    }

    /**
     * Sets text color for the left button
     */
    fun setLeftTextColor(color: Int): DialogOptions {
        leftTextColor = color
        return this
    }

    /**
     * Sets text size for body text
     */
    fun setBodySize(size: Int): DialogOptions {
        bodySize = size
        return this
    }

    /**
     * Sets text color for body/message text
     */
    fun setMessageColor(color: Int): DialogOptions {
        messageColor = color
        return this
    }

    /**
     * Sets drawable resource for right button background
     */
    fun setRightBackgroundRes(res: Int): DialogOptions {
        rightBackground = DrawableFactory.getDrawable(context, res)
        return this
    }

    /**
     * Sets text color for the right button
     */
    fun setRightTextColor(color: Int): DialogOptions {
        rightTextColor = color
        return this
    }

    /**
     * Sets text color for title.
     */
    fun setTitleColor(color: Int): DialogOptions {
        titleColor = color
        return this
    }

    /**
     * Value passed along with [getOverlayColorRes] when the dialog is shown
     */
    fun getOverlayAlpha(): Int = overlayAlpha

    /**
     * Resource used when the dialog is shown and dismissed, or null if none is set
     */
    fun getOverlayColorRes(): Int? = overlayColorRes

    /**
     * Whether the dialog can be cancelled with back or an outside tap
     */
    fun isCancelable(): Boolean = cancelable

    /**
     * Close icon resource, where null keeps the layout's icon.
     */
    fun getIconRes(): Int? = iconRes

    fun isCloseVisible(): Boolean = closeVisible

    fun getContentBackground(): Drawable? = contentBackground

    fun getHeaderBackground(): Drawable? = headerBackground

    fun getLeftBackground(): Drawable? = leftBackground

    /**
     * Each call resolves the stored resource id again, and the result is null when no color was
     * set.
     */
    fun getLeftTextColor(): Int? =
        leftTextColor?.let { ColorResolver.resolveColor(context = context, colorResId = it) }

    fun getBodyFontRes(): Int = bodyFontRes

    fun getBodySize(): Int = bodySize

    fun getMessageColor(): Int? =
        messageColor?.let { ColorResolver.resolveColor(context = context, colorResId = it) }

    fun getRightBackground(): Drawable? = rightBackground

    fun getRightTextColor(): Int? =
        rightTextColor?.let { ColorResolver.resolveColor(context = context, colorResId = it) }

    fun getTitleFontRes(): Int = titleFontRes

    fun getTitleSize(): Int = titleSize

    fun getTitleColor(): Int? =
        titleColor?.let { ColorResolver.resolveColor(context = context, colorResId = it) }

    fun getImageRes(): Int? = imageRes

    /**
     * Sets the resource and the value used when the dialog is shown.
     */
    fun setOverlay(
        colorRes: Int,
        alpha: Int
    ): DialogOptions {
        // Both values are stored together, so a later call replaces both.
        overlayAlpha = alpha
        overlayColorRes = colorRes
        return this
    }

    /**
     * Sets whether the dialog can be cancelled with back or an outside tap
     */
    fun setCancelable(cancelable: Boolean): DialogOptions {
        this.cancelable = cancelable
        return this
    }

    /**
     * Sets drawable resource for the close icon
     */
    fun setIconRes(iconRes: Int): DialogOptions {
        this.iconRes = iconRes
        return this
    }

    /**
     * Sets visibility of the close button
     */
    fun setCloseVisible(closeVisible: Boolean): DialogOptions {
        this.closeVisible = closeVisible
        return this
    }
}
