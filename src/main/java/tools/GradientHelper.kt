/*
 * Builds a rounded GradientDrawable whose stops are colour resources, resolved in argument order.
 */
package tools

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import androidx.core.content.ContextCompat

object GradientHelper {
    /** Builds a gradient from colour resource ids, in the given order. */
    fun createGradient(
        context: Context,
        cornerRadius: Float,
        orientation: GradientDrawable.Orientation,
        vararg colors: Int
    ): Drawable {
        // Each argument is a resource id, not a colour. Three ids give three stops, the first at
        // the orientation's start.
        val drawable = GradientDrawable(orientation, colors.map { ContextCompat.getColor(context, it) }.toIntArray())
        drawable.cornerRadius = cornerRadius
        return drawable
    }
}
