/*
 * Turns a colour resource id into a resolved colour int, a single-colour state list or a solid
 * colour drawable. The last two are built on resolveColor.
 */
package app.utils

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

object ColorResolver {

    fun resolveColor(context: Context, colorResId: Int): Int = ContextCompat.getColor(context, colorResId)

    /**
     * The list holds one colour for every state, so tinting with it does not change when the
     * view's state changes.
     */
    fun resolveColorStateList(context: Context, colorResId: Int): ColorStateList =
        ColorStateList.valueOf(resolveColor(context, colorResId))

    fun resolveDrawable(context: Context, colorResId: Int): Drawable = ColorDrawable(resolveColor(context, colorResId))
}
