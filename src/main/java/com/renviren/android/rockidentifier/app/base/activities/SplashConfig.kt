package com.renviren.android.rockidentifier.app.base.activities

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

/**
 * Look of the splash screen. Zero or null keeps the layout's own value; by default the app name
 * is split onto lines with its first word in bold.
 */
class SplashConfig(private val context: Context) {
    class Fonts {
        var defaultAppNameFont: Int = 0
        var defaultSubtitleFont: Int = 0
    }

    var logo: Drawable? = null
    var logoSizeDp: Float = 0f
    var statusBarColor: Int = 0
    var statusBarLight: Boolean = false
    var navigationBarColor: Int = 0
    var navigationBarLight: Boolean = false
    var appNameColor: Int = 0
    var appNameSize: Float = 0f
    var appNameFont: Int = 0
    val fonts = Fonts()
    var appNameAllCaps: Boolean = false
    var splitAppName: Boolean = true
    var boldFirstWord: Boolean = true
    var progressColor: Int = 0
    var progressTrackColor: Int = 0
    var subtitleColor: Int = 0
    var subtitleFont: Int = 0
    var animationRes: Int = 0
    var bottomImage: Drawable? = null
    var footerImage: Drawable? = null

    /** The logo shown on the splash. */
    fun iconResId(resId: Int): SplashConfig {
        logo = ContextCompat.getDrawable(context, resId)
        return this
    }
}
