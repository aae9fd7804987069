// Stand-in for the LoadingFady dots loader (com.razzaghimahdi78:dotsloading, not served): a row of
// three dots that fade in turn while shown.
package com.razzaghimahdi78.dotsloading.linear

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout

class LoadingFady(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    init {
        gravity = Gravity.CENTER
        val size = (10 * resources.displayMetrics.density).toInt()
        repeat(3) { i ->
            addView(View(context).apply {
                background = GradientDrawable().apply { shape = GradientDrawable.OVAL; setColor(Color.GRAY) }
                layoutParams = LayoutParams(size, size).apply { setMargins(size / 2, 0, size / 2, 0) }
                animate().alpha(0.3f).setStartDelay(i * 200L).setDuration(600)
            })
        }
    }
}
