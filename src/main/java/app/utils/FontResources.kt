/*
 * Loads a font resource as a Typeface through ResourcesCompat, and returns null when the font is
 * not available.
 */
package app.utils

import android.content.Context
import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat

object FontResources {

    fun getFont(context: Context, fontRes: Int): Typeface? = ResourcesCompat.getFont(context, fontRes)
}
