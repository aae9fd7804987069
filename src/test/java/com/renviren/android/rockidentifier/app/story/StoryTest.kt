package com.renviren.android.rockidentifier.app.story

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.story.ui.StoryImageAdapter
import app.util.StoryData
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.renviren.android.rockidentifier.R
import com.renviren.android.rockidentifier.app.story.activities.StoryActivity
import com.renviren.android.rockidentifier.app.utils.apputils.ItemClickListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class StoryTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
    }

    private fun idle(ms: Long = 0) = ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS)

    private fun open(position: Int): StoryActivity {
        val home = Robolectric.buildActivity(Activity::class.java).setup().get()
        StoryActivity.launch(home, StoryData.getStoryPages(), position)
        val intent = shadowOf(home).nextStartedActivity
        return Robolectric.buildActivity(StoryActivity::class.java, intent).setup().visible().get().also { idle() }
    }

    private fun page(activity: StoryActivity): View {
        val pager = activity.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.story_view_pager)
        return activity.supportFragmentManager.findFragmentByTag("f${pager.currentItem}")!!.requireView()
    }

    private fun current(activity: StoryActivity) =
        activity.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.story_view_pager).currentItem

    private fun tap(view: View) {
        idle(1100)
        view.performClick()
        idle()
    }

    @Test
    fun stripShowsThumbnailsAndReportsTheTappedStory() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        var tapped = -1
        val list = RecyclerView(activity).apply {
            layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
            adapter = StoryImageAdapter(StoryData.getStoryImages(), object : ItemClickListener {
                override fun onItemClick(view: View?, position: Int) { tapped = position }
            })
        }
        activity.setContentView(list)
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1000, 300)
        val item = list.findViewHolderForAdapterPosition(2)!!.itemView
        assertNotNull(item.findViewById<ImageView>(R.id.story_item_image).drawable)
        assertEquals(View.GONE, item.findViewById<TextView>(R.id.story_item_title).visibility)
        tap(item.findViewById(R.id.story_item_click_area))
        assertEquals(2, tapped)
    }

    @Test
    fun viewerOpensAtTheTappedStoryWithAllGroupsAndBackCloses() {
        val activity = open(2)
        assertEquals(6, activity.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.story_view_pager).adapter!!.itemCount)
        assertEquals(2, current(activity))
        assertEquals(app.getString(R.string.story_rock_text_1), page(activity).findViewById<TextView>(R.id.story_body).text.toString())
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aPageWhoseViewIsRecreatedFillsItsNewBars() {
        val activity = open(1)
        val fm = activity.supportFragmentManager
        val page = fm.findFragmentByTag("f1")!!
        fm.beginTransaction().detach(page).commitNow()
        fm.beginTransaction().attach(page).commitNow()
        idle(1500)
        val bars = (page.requireView().findViewById<android.view.ViewGroup>(R.id.story_progress_container)
            .getChildAt(0) as android.view.ViewGroup)
        assertEquals(100, (bars.getChildAt(0) as LinearProgressIndicator).progress)
        assertTrue((bars.getChildAt(1) as LinearProgressIndicator).progress in 40..60)
    }

    @Test
    fun timedPagesMoveOnAndContinueSkipAndFinishFollowTheGroups() {
        val activity = open(0)
        val bars = page(activity).findViewById<android.view.ViewGroup>(R.id.story_progress_container)
        val first = (bars.getChildAt(0) as android.view.ViewGroup).getChildAt(0) as LinearProgressIndicator
        idle(1500)
        assertTrue(first.progress in 40..60)
        assertEquals(app.getString(R.string.story_continue), page(activity).findViewById<TextView>(R.id.story_continue).text)
        idle(1600)
        assertEquals(1, current(activity))
        assertEquals(app.getString(R.string.story_next_story), page(activity).findViewById<TextView>(R.id.story_continue).text)
        idle(3100)
        assertEquals(1, current(activity))
        tap(page(activity).findViewById(R.id.story_continue))
        assertEquals(2, current(activity))
        tap(page(activity).findViewById(R.id.story_skip))
        assertEquals(4, current(activity))
        idle(3100)
        assertEquals(5, current(activity))
        assertEquals(app.getString(R.string.story_finish), page(activity).findViewById<TextView>(R.id.story_continue).text)
        assertFalse(activity.isFinishing)
        tap(page(activity).findViewById(R.id.story_continue))
        assertTrue(activity.isFinishing)
    }
}
