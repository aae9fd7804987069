/*
 * Gives ViewPager2 one StoryPageFragment per page in a flat list that is grouped into consecutive
 * stories of pagesPerStory pages. For each position it tells the fragment whether it lies in the
 * final story and whether it ends its story.
 */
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
    private val pagesPerStory: Int
) : FragmentStateAdapter(fm, lifecycle) {


    private fun isInLastStory(list: ArrayList<StoryPage>, pagesPerStory: Int, position: Int): Boolean {
        // Integer division: 10 pages with 3 per story gives 9 / 3 * 3 = 9, so only position 9
        // counts as the last story. Zero pages per story throws.
        return position >= (list.size - 1) / pagesPerStory * pagesPerStory
    }

    private fun isLastPageOfStory(position: Int): Boolean {
        // With 3 pages per story, positions 2, 5 and 8 end a story. A pagesPerStory of 0 throws
        // ArithmeticException.
        return (position + 1) % pagesPerStory == 0
    }

    override fun createFragment(position: Int): Fragment {
        val isLastStory = isInLastStory(pages, pagesPerStory, position)
        val isLastStoryPage = isLastPageOfStory(position)
        // Both flags are computed first, so positions here still need a nonzero pagesPerStory.
        // Positions past the list get a fragment with no page and both flags false.
        if (position >= pages.size) {
            return StoryPageFragment.newInstance(position, null, pagesPerStory, false, false)
        }
        return StoryPageFragment.newInstance(
            position,
            pages[position],
            pagesPerStory,
            isLastStory,
            isLastStoryPage
        )
    }

    override fun getItemCount(): Int {
        return pages.size
    }

}
