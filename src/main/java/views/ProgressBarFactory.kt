package views

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.ContextThemeWrapper
import android.widget.LinearLayout
import com.google.android.material.progressindicator.LinearProgressIndicator

/** Makes the story-mode segment bars: one weighted bar of 0..100 per page of a group. */
object ProgressBarFactory {
    fun createProgressBar(context: Context, styleRes: Int, color: Int): View {
        val themed = if (styleRes != 0) ContextThemeWrapper(context, styleRes) else context
        return LinearProgressIndicator(themed).apply {
            max = 100
            setIndicatorColor(color)
            layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
        }
    }
}
