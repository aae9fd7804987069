/*
 * Looks up drawables and builds a rounded, single-colour GradientDrawable from a colour resource
 * resolved through ColorResolver.
 */
package tools

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import androidx.core.content.ContextCompat
import app.utils.ColorResolver

object DrawableFactory {

    fun getDrawable(context: Context, res: Int): Drawable? = ContextCompat.getDrawable(context, res)

    fun gradient(context: Context, radius: Float, orientation: GradientDrawable.Orientation, colorResId: Int): Drawable {
        val color = ColorResolver.resolveColor(context, colorResId)
        // Giving the same colour at both ends makes an even fill that still takes the corner
        // radius.
        return GradientDrawable(orientation, intArrayOf(color, color)).apply { cornerRadius = radius }
    }
}
