package selection

import android.view.View
import androidx.viewpager2.widget.ViewPager2

/** Extra set-up of the onboarding pager: the neighbouring pages stay built. */
object ViewSetup {
    fun prepare(view: View?) {
        (view as? ViewPager2)?.offscreenPageLimit = 1
    }
}
