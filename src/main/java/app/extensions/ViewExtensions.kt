/*
 * View helpers that toggle visibility, pad a view by the system-bar insets, and pop a view in with
 * a scale and fade. The paging helper moves a ViewPager2 by scrolling its inner RecyclerView pixel
 * by pixel from a ValueAnimator. When the animation ends, it snaps the pager to the target page.
 * If the RecyclerView leaves the window, it cancels the animator.
 */
package app.extensions

import android.animation.Animator
import android.animation.ValueAnimator
import android.util.Log
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.core.animation.doOnEnd
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

fun View.applyInsetsPadding(
    applyTop: Boolean = true,
    applyBottom: Boolean = true,
) {
    // Left and right padding always follow the system bars. Top and bottom become 0 when their
    // flag is false. The view's own padding is replaced, not added to.
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
        val systemBarInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        view.setPadding(
            systemBarInsets.left,
            if (applyTop) systemBarInsets.top else 0,
            systemBarInsets.right,
            if (applyBottom) systemBarInsets.bottom else 0,
        )
        insets
    }
}

fun View.setGone() {
    this.visibility = View.GONE
}

fun View.setInvisible() {
    this.visibility = View.INVISIBLE
}

fun View.fadeInScale(duration: Long = 200L, onEnd: (() -> Unit)? = null) {
    scaleX = 0f
    scaleY = 0f
    alpha = 0f
    visibility = View.VISIBLE

    // Cancelling first stops a running animation from fighting the reset to zero, so each call
    // replays the full pop-in.
    animate().cancel()
    animate()
        .scaleX(1.0f)
        .scaleY(1.0f)
        .alpha(1f)
        .setDuration(duration)
        .setInterpolator(AccelerateDecelerateInterpolator())
        .withEndAction { onEnd?.invoke() }
        .start()
}

/**
 * Scrolls to itemPosition over duration ms and then snaps there without animation. It returns
 * early if the first child is not a RecyclerView, if there is no layout manager, or if the page is
 * already current.
 */
fun ViewPager2.setCurrentItemAnimated(itemPosition: Int, duration: Long) {
    var scrollOffset = 0
    val recyclerView = this.getChildAt(0) as? RecyclerView ?: return
    recyclerView.layoutManager ?: return
    val oldItemPosition = this.currentItem
    if (oldItemPosition != itemPosition) {
        Log.d("ScaleTag", "ViewPager2.setCurrentItem extension. itemPosition = $itemPosition")
        val direction = if (itemPosition > oldItemPosition) 1 else -1
        // Moving from page 1 to page 3 on a 1080 px wide pager gives 2 * 1080 = 2160 px; moving
        // back gives -2160.
        val pxToDrag: Int =
            direction * recyclerView.width * abs(itemPosition - oldItemPosition)

        val animator = ValueAnimator.ofInt(0, pxToDrag).apply {
            this.duration = duration
            interpolator = DecelerateInterpolator()
            addUpdateListener { animation ->
                if (!recyclerView.isAttachedToWindow) {
                    animation.cancel()
                    Log.d("ScaleTag", "addUpdateListener animation.cancel()")
                    return@addUpdateListener
                }
                val currValue = animation.animatedValue as Int
                // animatedValue is cumulative, so only the change since the last frame is
                // scrolled. Values 0, 300, 700 scroll by 300 and then by 400.
                val currPxToDrag: Int = (currValue - scrollOffset)
                recyclerView.scrollBy(currPxToDrag, 0)
                scrollOffset = currValue
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(animation: Animator) {
                    if (recyclerView.isAttachedToWindow) {
                        Log.d("ScaleTag", "onAnimationEnd setCurrentItem(itemPosition, false) = $itemPosition")
                        // A non-animated setCurrentItem lines the pager up exactly on the target
                        // page after the pixel scrolling.
                        setCurrentItem(itemPosition, false)
                    }
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationStart(animation: Animator) {
                }

            })
        }
        animator.start()

        // Cancel the animation if the RecyclerView is detached from the window
        var runningAnimator: ValueAnimator? = animator
        recyclerView.addOnAttachStateChangeListener(object :
            View.OnAttachStateChangeListener {
            init {
                // Removed when the animation ends, so repeated page changes don't pile listeners up.
                animator.doOnEnd { recyclerView.removeOnAttachStateChangeListener(this) }
            }

            override fun onViewAttachedToWindow(v: View) {
            }

            // runningAnimator is cleared after the first cancel, so later detach events do
            // nothing.
            override fun onViewDetachedFromWindow(v: View) {
                if (runningAnimator != null) {
                    runningAnimator?.cancel()
                    runningAnimator = null
                    Log.d("ScaleTag", "animator.cancel()")
                }
            }

        })
    }

}

fun View.setVisible() {
    this.visibility = View.VISIBLE
}
