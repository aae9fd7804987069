/*
 * Shows one page of a story. It reads its settings from the argument bundle built by newInstance,
 * styles the controls and text from the shared StoryConfig, and fills the views from a StoryPage.
 * When the config's story type is STORY, it adds one progress bar per page, fills the bars for
 * earlier pages, and runs a 3-second timer that moves the current bar and then reports the end.
 * Continue and skip clicks and the timer end go to the host only when it is a StoryActivity that
 * is still usable. The timer stops on pause and view destruction and starts again on resume.
 */
package app.story.pages

import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import app.extensions.setSimpleTrackedClickListener
import app.extensions.setTrackedClickListener
import app.story.config.StoryColors
import app.story.config.StoryConfig
import app.story.config.StoryDefaults
import app.story.databinding.StoryBinding
import app.story.models.StoryType
import app.ui.TintedBackground
import app.utils.ActivityUtils
import app.utils.ColorResolver
import app.utils.FontResources
import app.utils.ParcelableCompat
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.renviren.android.rockidentifier.app.story.activities.StoryActivity
import com.renviren.android.rockidentifier.app.story.models.StoryPage

class StoryPageFragment : Fragment() {

    /**
     * Null until onCreateView; every later use goes through a null check or an early return.
     */
    private var binding: StoryBinding? = null
    /**
     * Used only as position % storyPageCount to pick this page's bar, so with 3 pages position 5
     * selects bar 2.
     */
    private var position: Int = 0
    private var storyPage: StoryPage? = null
    private var storyPageCount: Int = 0
    private var isLastStory: Boolean = false
    private var isLastStoryPage: Boolean = false
    /**
     * At most one timer is held, because startTimer cancels any previous one before it creates a
     * new one.
     */
    private var timer: CountDownTimer? = null
    /**
     * Set in onPause so that a finish callback arriving after the pause does not advance the
     * story.
     */
    private var paused: Boolean = false
    /**
     * One bar per page, in page order, indexed by position % storyPageCount. It must already hold
     * storyPageCount bars before fillCompletedIndicators or updateProgress index into it.
     */
    private var progressIndicators: ArrayList<LinearProgressIndicator> = ArrayList()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = StoryBinding.inflate(inflater, container, false)

        // Without arguments the fields keep their defaults (0, null, false), and bindStoryPage
        // then returns early because storyPage is null.
        arguments?.let {

            position = requireArguments().getInt("position")
            // On API 33 and later the typed lookup is used. Older versions read an untyped
            // Parcelable and cast it with as?, so a value of another type becomes null.
            storyPage = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                ParcelableCompat.getParcelable(requireArguments(), "storyPage", StoryPage::class.java)
            } else {
                requireArguments().getParcelable<Parcelable>("storyPage") as? StoryPage
            }
            storyPageCount = requireArguments().getInt("storyPageCount")
            isLastStory = requireArguments().getBoolean("isLastStory")
            isLastStoryPage = requireArguments().getBoolean("isLastStoryPage")
        }

        binding?.let { b ->
            val cfg = StoryConfig.get()

            // isSwapped only chooses which listener helper is used; both branches send the same
            // event names and call the same notify methods.
            if (cfg?.isSwapped == true) {
                b.controls.skipLayout.setTrackedClickListener(
                    eventName = "story_skip_click"
                ) {
                    notifySkip()
                }

                b.controls.continueButton.setTrackedClickListener(
                    eventName = "story_continue_click"
                ) {
                    notifyContinue()
                }
            } else {
                b.controls.skipLayout.setSimpleTrackedClickListener(
                    eventName = "story_skip_click"
                ) {
                    notifySkip()
                }

                b.controls.continueButton.setSimpleTrackedClickListener(
                    eventName = "story_continue_click"
                ) {
                    notifyContinue()
                }
            }

            cfg?.continueTextColor?.let {
                b.controls.continueButton.setTextColor(it)
            }

            // A background resource wins: the tint list is applied only when continueBackgroundRes
            // (or the whole config) is null, because setBackgroundResource returns Unit, which is
            // non-null.
            cfg?.continueBackgroundRes?.let {
                b.controls.continueButton.setBackgroundResource(it)
            } ?: cfg?.continueBackgroundTint?.let {
                b.controls.continueButton.backgroundTintList = it
            }

            // With no context the lookup yields null, so the typeface is set to null rather than
            // left unchanged.
            cfg?.continueTypeface?.let {
                b.controls.continueButton.typeface =
                    context?.let { ctx -> FontResources.getFont(ctx, it) }
            }

            // Runs after the background steps above and replaces whatever background they set with
            // a new TintedBackground. The tint is applied after the drawable is attached, and
            // refresh() is called last.
            cfg?.backgroundTint?.let {
                val tintedBackground = TintedBackground()
                b.controls.continueButton.background = tintedBackground
                tintedBackground.tintList = it
                tintedBackground.refresh()
            }

            // Each text view takes an optional colour, a size (through the textSize setter, which
            // uses sp) and a typeface. Any value the config leaves unset keeps the layout's
            // styling.
            cfg?.titleTextColor?.let { b.titleText.setTextColor(it) }
            cfg?.titleTextSize?.let { b.titleText.textSize = it.toFloat() }
            cfg?.titleTypeface?.let { b.titleText.typeface = context?.let { ctx ->
                FontResources.getFont(ctx, it)
            } }

            cfg?.bodyTextColor?.let { b.bodyText.setTextColor(it) }
            cfg?.bodyTextSize?.let { b.bodyText.textSize = it.toFloat() }
            cfg?.bodyTypeface?.let { b.bodyText.typeface = context?.let { ctx ->
                FontResources.getFont(ctx, it)
            } }

            cfg?.subTextColor?.let { b.subText.setTextColor(it) }
            cfg?.subTextSize?.let { b.subText.textSize = it.toFloat() }
            cfg?.subTypeface?.let { b.subText.typeface = context?.let { ctx ->
                FontResources.getFont(ctx, it)
            } }

            cfg?.extraTextColor?.let { b.extraText.setTextColor(it) }
            cfg?.extraTextSize?.let { b.extraText.textSize = it.toFloat() }
            cfg?.extraTypeface?.let { b.extraText.typeface = context?.let { ctx ->
                FontResources.getFont(ctx, it)
            } }
        }

        return binding?.root
    }

    /**
     * Cancel the timer first so its ticks stop touching views that are being destroyed. The bars
     * go with the view, so a recreated view adds and fills its own.
     */
    override fun onDestroyView() {
        cancelTimer()
        progressIndicators.clear()
        super.onDestroyView()
    }

    override fun onPause() {
        paused = true
        cancelTimer()
        super.onPause()
    }

    /**
     * The timer restarts from the full 3 seconds, so a page resumed after a pause refills its bar
     * from zero.
     */
    override fun onResume() {
        super.onResume()
        paused = false
        startTimer()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        updateButtonText()
        val cfg = StoryConfig.get()
        // Bars and the timer exist only for STORY; other types show just the page and the
        // controls. The bars must be added before fillCompletedIndicators indexes into the list.
        if (cfg?.storyType == StoryType.STORY) {
            addProgressIndicators(storyPageCount)
            fillCompletedIndicators()
            // onResume also calls startTimer right after this. The cancel inside startTimer leaves
            // a single running timer.
            startTimer()
        }
        bindStoryPage()
    }

    /**
     * Each optional resource id is shown only when it is non-null and positive; otherwise its view
     * or container is GONE, so the layout collapses around it. The background is set only when
     * backgroundRes is non-null, and there is no else branch, so the layout's own background
     * stays.
     */
    private fun bindStoryPage() {
        if (ActivityUtils.isFragmentUnavailable(fragment = this) || ActivityUtils.isContextUnavailable(context = context)) {
            return
        }

        // A local copy lets the nullable resource fields smart-cast inside the checks below.
        val storyPage = this.storyPage ?: return
        val b = binding ?: return

        // Image
        if (storyPage.imageRes != null && storyPage.imageRes > 0) {
            b.imageContainer.visibility = View.VISIBLE
            b.image.setImageResource(storyPage.imageRes)
        } else {
            b.imageContainer.visibility = View.GONE
        }

        // Title
        if (storyPage.titleRes != null && storyPage.titleRes > 0) {
            b.titleText.visibility = View.VISIBLE
            b.titleText.text = getString(storyPage.titleRes)
        } else {
            b.titleText.visibility = View.GONE
        }

        // Body
        if (storyPage.textRes != null && storyPage.textRes > 0) {
            b.bodyText.visibility = View.VISIBLE
            b.bodyText.text = getString(storyPage.textRes)
        } else {
            b.bodyText.visibility = View.GONE
        }

        // Sub
        if (storyPage.text2Res != null && storyPage.text2Res > 0) {
            b.subText.visibility = View.VISIBLE
            b.subText.text = getString(storyPage.text2Res)
        } else {
            b.subText.visibility = View.GONE
        }

        // Extra
        if (storyPage.text3Res != null && storyPage.text3Res > 0) {
            b.extraText.visibility = View.VISIBLE
            b.extraText.text = getString(storyPage.text3Res)
        } else {
            b.extraText.visibility = View.GONE
        }

        // Background

        storyPage.backgroundRes?.let {
            b.root.setBackgroundResource(it)
        }

        // Lottie
        if (storyPage.lottieRes != null && storyPage.lottieRes > 0) {
            b.lottieContainer.visibility = View.VISIBLE
            b.lottieView.setAnimation(storyPage.lottieRes)
        } else {
            b.lottieContainer.visibility = View.GONE
        }
    }

    /**
     * The last page of the last story gets lastStoryText, the last page of any other story gets
     * lastPageText, and every other page gets continueText. Each falls back to its StoryDefaults
     * value.
     */
    private fun updateButtonText() {
        if (ActivityUtils.isFragmentUnavailable(fragment = this) || ActivityUtils.isContextUnavailable(context = context)) {
            return
        }

        val cfg = StoryConfig.get()
        val textRes = when {
            isLastStoryPage -> when {
                isLastStory -> cfg?.lastStoryText.orDefault(StoryDefaults.LAST_STORY_TEXT)
                else -> cfg?.lastPageText.orDefault(StoryDefaults.LAST_PAGE_TEXT)
            }
            else -> cfg?.continueText.orDefault(StoryDefaults.CONTINUE_TEXT)
        }
        binding?.controls?.continueButton?.text = getString(textRes)
    }

    /**
     * Treats both null and 0 as unset, because 0 is never a valid Android resource id. For
     * example, null.orDefault(D) and 0.orDefault(D) give D, while 5.orDefault(D) gives 5.
     */
    private fun Int?.orDefault(default: Int): Int = this.takeIf { it != null && it != 0 } ?: default
    /**
     * Builds one horizontal LinearLayout (the default orientation) that holds pagesCount bars of
     * equal width (width 0, weight 1) and appends it to progressContainer. All the bars share one
     * LayoutParams object, with pixel margins of 10 on the sides and bottom and 150 on top.
     */
    private fun addProgressIndicators(pagesCount: Int) {
        if (ActivityUtils.isFragmentUnavailable(fragment = this) || ActivityUtils.isContextUnavailable(context = context)) {
            return
        }

        // A zero or negative count adds no row and no bars.
        if (pagesCount <= 0 || context == null) {
            return
        }
        val segmentLayout = LinearLayout(requireContext()).apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply { weight = 1f }
        }

        val progressParams = LinearLayout.LayoutParams(
            0,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            weight = 1f
            setMargins(10, 150, 10, 10)
        }

        val cfg = StoryConfig.get()
        // Falls back to white for the bar and to StoryColors.PROGRESS_BACKGROUND for the track
        // when the config gives no colour.
        val progressColor = cfg?.progressColor ?: ColorResolver.resolveColor(requireContext(), android.R.color.white)
        val progressBackgroundColor = cfg?.progressBackgroundColor ?: ColorResolver.resolveColor(requireContext(),
            StoryColors.PROGRESS_BACKGROUND
        )

        for (i in 0 until pagesCount) {
            val progressBar = LinearProgressIndicator(requireContext()).apply {
                setIndicatorColor(progressColor)
                setBackgroundColor(progressBackgroundColor)
                // Every bar starts empty; with ProgressBar's default max of 100, a value of 100
                // means full.
                progress = 0
                layoutParams = progressParams
            }
            segmentLayout.addView(progressBar)
            progressIndicators.add(progressBar)
        }

        binding?.progressContainer?.addView(segmentLayout)
    }

    /**
     * Fills every bar before the current one. With position 7 and 3 pages, the index is 1, so only
     * bar 0 is set to 100 and the later bars stay at 0.
     */
    private fun fillCompletedIndicators() {
        val currentPageIndex = position % storyPageCount
        for (i in 0 until currentPageIndex) {
            progressIndicators[i].progress = 100
        }
    }

    /**
     * The three notify methods apply the same availability checks and return quietly when the
     * fragment, context or activity is gone.
     */
    private fun notifyContinue() {
        val activity = activity

        if (ActivityUtils.isFragmentUnavailable(fragment = this) || ActivityUtils.isContextUnavailable(context = context) || ActivityUtils.isFinishingOrDestroyed(activity)) {
            return
        }

        if (activity is StoryActivity) {
            // On the final page of the final story the button is disabled before the activity is
            // told, so later taps on it are ignored.
            if (isLastStory && isLastStoryPage) {
                binding?.controls?.continueButton?.isEnabled = false
            }
            activity.onContinue(isLastStory, isLastStoryPage)
        }
    }

    private fun notifySkip() {
        val activity = activity

        if (ActivityUtils.isFragmentUnavailable(fragment = this) || ActivityUtils.isContextUnavailable(context = context) || ActivityUtils.isFinishingOrDestroyed(activity)) {
            return
        }

        if (activity is StoryActivity) {
            activity.onSkip(isLastStory, isLastStoryPage)
        }
    }

    /**
     * Reached only from the timer's onFinish, and only when the fragment is not paused.
     */
    private fun notifyStoryEnd() {
        val activity = activity

        if (ActivityUtils.isFragmentUnavailable(fragment = this) || ActivityUtils.isContextUnavailable(context = context) || ActivityUtils.isFinishingOrDestroyed(activity)) {
            return
        }

        if (activity is StoryActivity) {
            activity.onTimerEnd(isLastStory, isLastStoryPage)
        }
    }

    /**
     * The timer runs for 3000 ms and ticks every 30 ms. Non-STORY types never start one, which
     * makes the call from onResume harmless for them.
     */
    private fun startTimer() {
        val cfg = StoryConfig.get()
        if (cfg?.storyType != StoryType.STORY) {
            return
        }

        timer?.cancel()
        timer = object : CountDownTimer(3000, 30) {
            override fun onFinish() {
                if (paused) {
                    return
                }
                // The last tick can come before the full 3000 ms has passed, so progress is forced
                // to (3000 - 0) / 30 = 100 before the end is reported.
                updateProgress(0)
                notifyStoryEnd()
            }

            override fun onTick(millisUntilFinished: Long) {
                updateProgress(millisUntilFinished)
            }
        }
        timer?.start()
    }

    /**
     * Clearing the reference means a later startTimer always creates a new timer; calling this
     * with no timer does nothing.
     */
    private fun cancelTimer() {
        timer?.cancel()
        timer = null
    }

    private fun updateProgress(millisUntilFinished: Long) {
        if (ActivityUtils.isFragmentUnavailable(fragment = this) || ActivityUtils.isContextUnavailable(context = context)) {
            return
        }

        // Uses the same index as fillCompletedIndicators, so only this page's bar moves.
        val indicatorIndex = position % storyPageCount
        // 3000 ms per page mapped onto a 0..100 progress range
        val progressValue = ((3000 - millisUntilFinished) / 30).toInt()
        progressIndicators[indicatorIndex].progress = progressValue
    }

    companion object {
        /**
         * The bundle keys must match the ones onCreateView reads. A null storyPage is accepted,
         * and bindStoryPage then leaves the views unbound.
         */
        fun newInstance(
            position: Int,
            storyPage: StoryPage?,
            storyPageCount: Int,
            isLastStory: Boolean,
            isLastStoryPage: Boolean
        ): StoryPageFragment {
            val args = Bundle().apply {
                putInt("position", position)
                putParcelable("storyPage", storyPage)
                putInt("storyPageCount", storyPageCount)
                putBoolean("isLastStory", isLastStory)
                putBoolean("isLastStoryPage", isLastStoryPage)
            }
            return StoryPageFragment().apply { arguments = args }
        }
    }
}
