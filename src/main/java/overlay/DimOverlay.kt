package overlay

import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.ColorUtils
import androidx.fragment.app.FragmentActivity
import app.utils.ColorResolver

/**
 * Dims the activity behind a dialog: show lays a view of the colour res at the given alpha (0-255) over the
 * activity's content, hide takes it away.
 */
object DimOverlay {

    private val overlayTag = Any()

    fun show(activity: FragmentActivity, colorRes: Int, alpha: Int) {
        val content = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
        hide(activity)
        val overlay = View(activity)
        overlay.tag = overlayTag
        overlay.setBackgroundColor(ColorUtils.setAlphaComponent(ColorResolver.resolveColor(activity, colorRes), alpha))
        content.addView(overlay, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    fun hide(activity: FragmentActivity) {
        val content = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
        content.findViewWithTag<View>(overlayTag)?.let { content.removeView(it) }
    }
}
