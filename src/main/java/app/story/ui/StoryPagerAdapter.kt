package app.story.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.story.pages.StoryPageFragment
import com.renviren.android.rockidentifier.app.story.models.StoryPage

class StoryPagerAdapter(
    fm: FragmentManager,
    lifecycle: Lifecycle,
    private val pages: ArrayList<StoryPage>,
    private val spanCount: Int
) : FragmentStateAdapter(fm, lifecycle) {


    private fun isInLastRow(list: ArrayList<StoryPage>, span: Int, position: Int): Boolean {
        // Integer division: 10 pages with span 3 gives 9 / 3 * 3 = 9, so only position 9 counts
        // as the last row. A span of zero throws.
        return position >= (list.size - 1) / span * span
    }

    private fun isEndOfRow(position: Int): Boolean {
        return (position + 1) % spanCount == 0
    }

    override fun createFragment(position: Int): Fragment {
        val isLastRow = isInLastRow(pages, spanCount, position)
        val isEndOfRow = isEndOfRow(position)
        // Positions past the list get an empty page instead of indexing out of range.
        if (position >= pages.size) {
            return StoryPageFragment.newInstance(position, null, spanCount, false, false)
        }
        return StoryPageFragment.newInstance(
            position,
            pages[position],
            spanCount,
            isLastRow,
            isEndOfRow
        )
    }

    override fun getItemCount(): Int {
        return pages.size
    }

}
