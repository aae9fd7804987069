package design

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

/**
 * The look and behaviour of the onboarding that BaseOnboardingActivity applies.
 */
class DesignConfig(private val context: Context) {
    /** true: the continue button takes tracked, debounced clicks; false: scale clicks. */
    var isContinueTracked: Boolean = true
    /** Page scroll duration in ms; 0 leaves it to isSmoothScrollEnabled. */
    var scrollDuration: Long = 0
    var layoutType: LayoutType = LayoutType.DEFAULT
    var iconRes: Int? = null
    var rootBackground: Drawable? = null
    var continueTextColorRes: Int = 0
    val continueTextColor: Int get() = ContextCompat.getColor(context, continueTextColorRes)
    var continueBackgroundRes: Int? = null
    var stepsPerGroup: Int = 3
    var progressStyleRes: Int = 0
    var progressColor: Int = Color.WHITE
    var progressMargin: Int = dp(16)
    var progressTopMargin: Int = dp(8)
    var nativeHiddenPages: List<Int>? = null

    fun setImage(@DrawableRes image: Int): DesignConfig = apply { iconRes = image }

    private fun dp(value: Int): Int = (value * context.resources.displayMetrics.density).toInt()
}
