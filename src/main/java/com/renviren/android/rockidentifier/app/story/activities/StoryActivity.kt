/*
 * Shows groups of story pages in a ViewPager2 and moves through them in response to StoryListener
 * callbacks. launch writes each group into the Intent under its index as a string key, with "size"
 * giving the number of keys. onCreate reads those keys back and flattens the non-empty groups into
 * one page list. That list must be filled, and startPagePosition read, before setupViewPager
 * builds the adapter from them. Skip, continue and timer callbacks move the pager along the flat
 * list, and the activity finishes once the end is passed.
 */
package com.renviren.android.rockidentifier.app.story.activities

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.story.ui.StoryPagerAdapter
import com.renviren.android.rockidentifier.app.base.activities.BaseModuleActivity
import com.renviren.android.rockidentifier.app.story.models.StoryPage
import app.story.config.StoryConfig
import databinding.ActivityStoryBinding
import app.extensions.setImmersiveLayout
import com.renviren.android.rockidentifier.app.story.listeners.StoryListener

class StoryActivity : BaseModuleActivity(), StoryListener {

    companion object {
        /**
         * The receiving side reads keys 0 up to size minus one, so every group must be stored
         * under a consecutive index.
         */
        fun launch(context: Context, storyPageListOfList: ArrayList<ArrayList<StoryPage>>, position: Int) {
            val intent = Intent(context, StoryActivity::class.java)
            intent.putExtra("size", storyPageListOfList.size)
            var index = 0

            for (storyPages in storyPageListOfList) {
                // The key is the index as a string, and must match the "$i" that onCreate reads.
                intent.putParcelableArrayListExtra("" + index, storyPages)
                index++
            }
            intent.putExtra("startPagePosition", position)
            context.startActivity(intent)
        }
    }

    private lateinit var binding: ActivityStoryBinding
    /**
     * Holds only the groups that arrived non-null and non-empty, in key order.
     */
    private var storyPageGroups = ArrayList<ArrayList<StoryPage>>()
    /**
     * Holds every page of those groups in one list, so a pager index runs across group boundaries.
     */
    private var storyPages = ArrayList<StoryPage>()
    /**
     * This is overwritten with each kept group's size, so after loading it holds the last
     * non-empty group's size. It stays 1 if no group was kept.
     */
    private var pageCount = 1
    private var startPagePosition = -1

    override val moduleName: String get() = "story"
    override val bannerEnabledKey: String get() = "story_banner_enabled"
    override val nativeEnabledKey: String get() = "story_native_enabled"
    override val interstitialEnabledKey: String get() = "story_inters_enabled"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setImmersiveLayout()

        binding = ActivityStoryBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // If "size" is missing this defaults to 0, no groups are read, and the pager gets an empty
        // list.
        val size = intent.getIntExtra("size", 0)
        for (i in 0 until size) {
            intent.run {
                // API 33 and later use the typed overload; older releases use the untyped one.
                val storyPages = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    getParcelableArrayListExtra("$i", StoryPage::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    getParcelableArrayListExtra<StoryPage>("$i")
                }

                // A missing key gives null, and both null and empty lists are dropped here.
                storyPages?.run {
                    if (isNotEmpty()) {
                        this@StoryActivity.storyPageGroups.add(this)
                        this@StoryActivity.storyPages.addAll(this)
                        pageCount = count()
                    }
                }
            }
        }

        // -1 when the extra is absent. setupViewPager reads this value, so it has to be set before
        // that call.
        startPagePosition = intent.getIntExtra("startPagePosition", -1)

        setupViewPager()

        // The background changes only when a config exists and its backgroundRes is non-null.
        if (StoryConfig.get()?.backgroundRes != null) {
            StoryConfig.get()?.run {
                backgroundRes?.run {
                    binding.root.setBackgroundResource(this)
                }
            }
        }
        // With the default -1, this passes position 0.
        onPageSelected(startPagePosition + 1)

        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish()
            }
        })

    }

    /**
     * The adapter takes the flat list and pageCount, and each page change is forwarded to the
     * private onPageSelected.
     */
    private fun setupViewPager() {
        val adapter = StoryPagerAdapter(
            supportFragmentManager,
            lifecycle,
            storyPages,
            pageCount)

        binding.viewPager.adapter = adapter

        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                this@StoryActivity.onPageSelected(position)
            }
        })

        // Disable overscroll effect
        val recyclerView = binding.viewPager.getChildAt(0)
        // The first child is type-checked before its overscroll mode is changed.
        if (recyclerView is RecyclerView) {
            recyclerView.overScrollMode = RecyclerView.OVER_SCROLL_NEVER
        }

        // Both 0 and -1 skip this, leaving the pager on item 0. The false argument jumps without a
        // scroll animation.
        if (startPagePosition > 0) {
            binding.viewPager.setCurrentItem(startPagePosition, false)
        }
    }

    private fun onPageSelected(position: Int) {
    }
    /**
     * Finishes at the last flat index and otherwise steps forward one page. With 6 pages, current
     * 5 finishes and current 3 goes to 4. An empty list gives a limit of -1, so it finishes.
     */
    private fun goToNextPage() {
        val current = binding.viewPager.currentItem
        if (current >= storyPages.size - 1) {
            finish()
        } else {
            binding.viewPager.setCurrentItem(current + 1, false)
        }
    }

    override fun onSkip(isLastStory: Boolean, isLastStoryPage: Boolean) {
        // Skip leaves the current story: on to the next story group, or closing after the last.
        val nextGroupStart = (binding.viewPager.currentItem / pageCount + 1) * pageCount
        if (isLastStory || nextGroupStart >= storyPages.size) {
            finish()
        } else {
            binding.viewPager.setCurrentItem(nextGroupStart, false)
        }
    }

    override fun onContinue(isLastStory: Boolean, isLastStoryPage: Boolean) {
        // On a story's last page, the page only advances in the callback passed to
        // onAdProcessCompleted.
        if (isLastStoryPage) {
            onAdProcessCompleted(false, null) { goToNextPage() }
        } else {
            goToNextPage()
        }
    }

    override fun onTimerEnd(isLastStory: Boolean, isLastStoryPage: Boolean) {
        // The timer's end advances only when this is not the story's last page.
        if (isLastStoryPage) return
        goToNextPage()
    }
}
