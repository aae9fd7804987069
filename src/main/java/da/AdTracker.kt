package da

import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.ColorUtils
import androidx.fragment.app.FragmentActivity
import app.utils.ColorResolver

/**
 * Dims the activity behind a dialog: showAd lays a view of the colour res at the given alpha (0-255) over the
 * activity's content, logDismiss takes it away.
 */
object AdTracker {

    private val overlayTag = Any()

    fun showAd(activity: FragmentActivity, placementResId: Int, alpha: Int) {
        val content = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
        logDismiss(activity)
        val overlay = View(activity)
        overlay.tag = overlayTag
        overlay.setBackgroundColor(ColorUtils.setAlphaComponent(ColorResolver.resolveColor(activity, placementResId), alpha))
        content.addView(overlay, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    fun logDismiss(activity: FragmentActivity) {
        val content = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
        content.findViewWithTag<View>(overlayTag)?.let { content.removeView(it) }
    }
}
