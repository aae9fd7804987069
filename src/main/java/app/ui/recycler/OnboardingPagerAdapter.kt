/*
 * Supplies ViewPager2 with onboarding page fragments taken from the list given to the
 * three-argument constructor. It also records each fragment it creates by position, so getFragment
 * can hand it back later. The two-argument constructor leaves the list empty, so the item count
 * stays zero.
 */
package app.ui.recycler

import app.R
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import app.onboarding.OnboardingPage
import app.onboarding.OnboardingPageFragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class OnboardingPagerAdapter : FragmentStateAdapter {
    /**
     * Replaced only by the three-argument constructor; its size is the item count.
     */
    private var fragments: List<OnboardingPage> = mutableListOf()
    private val createdFragments: MutableMap<Int, OnboardingPage> = mutableMapOf()

    constructor(
        fragmentManager: FragmentManager,
        lifecycle: Lifecycle,
        onboardingFragments: List<OnboardingPage>
    ) : this(fragmentManager, lifecycle) {
        this.fragments = onboardingFragments
    }

    constructor(
        fragmentManager: FragmentManager,
        lifecycle: Lifecycle
    ) : super(fragmentManager, lifecycle)

    override fun createFragment(position: Int): Fragment {
        // A new page on the onboarding_page layout, with a null first argument, stands in when the
        // list is empty or its size is below the position.
        val fragment: OnboardingPage = if (fragments.isEmpty() || fragments.size < position) {
            OnboardingPageFragment.create(null, R.layout.onboarding_page)
        } else {
            fragments[position]
        }
        // Kept by position, so getFragment finds the page a position last created, whatever the
        // creation order.
        createdFragments[position] = fragment
        return fragment
    }

    override fun getItemCount(): Int = fragments.size

    /**
     * Returns null for any position that createFragment has not yet built.
     */
    fun getFragment(position: Int): OnboardingPage? {
        return createdFragments[position]
    }
}
