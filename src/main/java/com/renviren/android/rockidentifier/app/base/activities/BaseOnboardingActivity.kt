/*
 * Runs a paged onboarding tutorial on a ViewPager2, with an interstitial ad shown when the
 * tutorial finishes. Remote config chooses which pages appear, how many of them count, and on
 * which pages the ad container is hidden. onCreate reads intent extras, may prefetch a paywall,
 * builds the views and pager through initViews, then prepares the interstitial, sometimes only
 * after a notification permission prompt. Each page selection flows from the pager callback into
 * onPageChanged, which updates the button, loader, ad container, back control and STORY progress
 * bars. The last counted page stays locked behind a loader until enableNavigation runs on an ad
 * event or a timeout.
 */
package com.renviren.android.rockidentifier.app.base.activities

import app.ui.recycler.OnboardingPagerAdapter
import app.paywall.AdaptyHelper
import ads.AdUnit
import ads.AdProgressListener
import ads.InterstitialAd
import ads.InterstitialAdBuilder
import ads.R
import android.annotation.SuppressLint
import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.adapty.models.AdaptyPaywall
import com.adapty.models.AdaptyPaywallProduct
import com.applovin.sdk.AppLovinSdk
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.razzaghimahdi78.dotsloading.linear.LoadingFady
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator
import design.DesignConfig
import design.LayoutType
import app.extensions.setCurrentItemAnimated
import app.extensions.setImmersiveLayout
import app.extensions.setScaleClickListenerWithEvent
import app.extensions.setTrackedClickListener
import app.analytics.AnalyticsLogger
import app.permission.PermissionActivityChecker
import app.onboarding.OnboardingPage
import app.config.PaywallConfig
import app.remoteconfig.RemoteConfig
import app.utils.ActivityUtils
import views.ProgressBarFactory

/**
 * Subclasses supply the pages, design config, ad unit and progress listener, plus the pager hooks;
 * continueButton and viewPager2 are lateinit and only usable once initViews has run.
 */
abstract class BaseOnboardingActivity : AppCompatActivity() {
    lateinit var continueButton: TextView
    lateinit var viewPager2: ViewPager2
    open lateinit var bottomLayout: LinearLayout
    private lateinit var adContainer: LinearLayout
    private lateinit var rootLayout: LinearLayout

    private var backLayout: LinearLayout? = null
    private var mainTutor: ImageView? = null

    private lateinit var pages: List<OnboardingPage>
    /**
     * One-based number of the page on screen, set by onPageChanged; it starts at 1 so it matches
     * the first page before any callback fires.
     */
    private var currentPage = 1
    /**
     * Number of pages that count toward the end of the tutorial; it is zero until initViews
     * resolves it, and it may be smaller than pages.size.
     */
    private var totalPages = 0

    private var dotsIndicator: DotsIndicator? = null
    private var loadingFady: LoadingFady? = null

    /**
     * One-based indexes, in createFragments order, of pages dropped from the pager.
     */
    private var noShowPages: MutableList<Int>? = null
    private lateinit var designConfig: DesignConfig

    private var remoteConfig: RemoteConfig.Values? = null
    open var pagerAdapter: OnboardingPagerAdapter? = null

    /**
     * Counts resumes that follow a pause in debug builds, for the mediation debugger trigger in
     * onResume.
     */
    private var numberOfOnResume = 0


    protected var ad: InterstitialAd? = null

    protected var mainActivityClass: Class<*>? = null

    private var progressLayout: LinearLayout? = null
    private var contentLayout: ConstraintLayout? = null
    private var headerLayout: LinearLayout? = null
    private var logoImage: ImageView? = null
    private var progressTimer: CountDownTimer? = null
    /**
     * Custom page-scroll duration in milliseconds from the design config; zero lets scrollToPage
     * fall back to its other modes.
     */
    private var progressAnimDuration: Long = 0
    /**
     * One-based page numbers, counted among visible pages, on which the ad container is hidden.
     */
    private var noAdPages: MutableList<Int>? = null

    private var adaptyPlacement: String = ""
    private var isPremiumApp = false

    abstract fun createFragments(): List<OnboardingPage>
    abstract fun createDesignConfig(): DesignConfig
    abstract fun createAdConfig(): AdUnit?

    abstract fun getAdEventListener(): AdProgressListener?

    companion object {
        // Both values live in the companion, so every instance in the process shares them. A
        // non-blank prefix prefixes analytics events and makes finishing skip the ad.
        private var prefix: String? = null
        // When non-null, getVisibleFragments returns this list as is instead of calling
        // createFragments.
        private var showFragmentsCopy: List<OnboardingPage>? = null

        fun getPrefix(): String? = prefix
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_onboarding)

        // A premium app or an empty placement skips the paywall prefetch below.
        isPremiumApp = intent.getBooleanExtra("is_premium_app", false)
        adaptyPlacement = intent.getStringExtra("adapty_placement") ?: ""

        if (!isPremiumApp && adaptyPlacement.isNotEmpty()) {
            // The paywall is fetched ahead of time; its result only drives a products fetch in
            // PaywallFetchCallback, and nothing in this activity waits on it.
            AdaptyHelper.fetchPaywall(
                adaptyPlacement,
                PaywallFetchCallback(),
                PaywallConfig.localeFor(this),
                fetchPolicy = AdaptyPaywall.FetchPolicy.Default,
                loadTimeout = PaywallConfig.fetchTimeout()
            )
        }

        setImmersiveLayout()


        // The callback is always enabled, so back never closes the activity: on the first page the
        // press is swallowed, and elsewhere it steps one page back.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (viewPager2.currentItem == 0) return

                val prev = viewPager2.currentItem - 1
                scrollToPage(prev)
                trackEvent("onboarding_back_click")
            }
        })

        // Without a prefix, remote config is loaded and the interstitial setup may wait for a
        // notification permission answer.
        if (prefix.isNullOrBlank()) {
            trackEvent("onboarding_started")

            remoteConfig = RemoteConfig.values
            initViews()

            val permissionsRequest = RemoteConfig.values.getString("notif_permission")
            // A missing setting or the value "onboarding" asks for permission here.
            // setupInterstitial runs from the result callback whether or not permission was
            // granted, so the navigation timeout only starts after the user answers.
            if (permissionsRequest.isEmpty() || permissionsRequest == "onboarding") {
                PermissionActivityChecker.requestNotificationPermission(this, object : PermissionActivityChecker.Callback {
                    override fun onResult(granted: Boolean) {
                        setupInterstitial()
                    }
                }, false)
            } else {
                setupInterstitial()
            }
        } else {
            // Navigation is unlocked before the views exist; this works because currentPage is 1
            // and totalPages is still 0, so enableNavigation leaves continueButton alone, and
            // pagerAdapter is still null. remoteConfig stays null on this path, so the
            // config-driven page lists are empty and totalPages equals the page count.
            enableNavigation()
            initViews()
            setupInterstitial()
        }
    }

    /**
     * Null until the first pause, so the resume that follows onCreate is not counted.
     */
    private var wasPaused: Boolean? = null

    /**
     * Main-thread handler that carries only the navigation timeout posted in setupInterstitial.
     */
    private val timeoutHandler = Handler(Looper.getMainLooper())

    override fun onDestroy() {
        // The ad timeout must not run on a closed tutorial.
        timeoutHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        wasPaused = true
    }

    override fun onResume() {
        super.onResume()
        if (ActivityUtils.isDebugApk(this)) {

            if (wasPaused == true) {
                wasPaused = false

                numberOfOnResume++
                Log.d("MYM_Base_Onboarding", "numberOfOnResume=$numberOfOnResume")
                // The debugger opens on the 4th, 8th, 12th and later multiples of four counted
                // resumes.
                if (numberOfOnResume > 3 && numberOfOnResume % 4 == 0) {
                    AppLovinSdk.getInstance(this).showMediationDebugger()
                }
            }
        }
    }

    private fun initViews() {
        headerLayout = findViewById(R.id.header_layout)
        contentLayout = findViewById(R.id.content_layout)

        viewPager2 = findViewById(R.id.view_pager)
        logoImage = findViewById(R.id.logo_image)
        bottomLayout = findViewById(R.id.bottom_layout)
        adContainer = findViewById(R.id.native_wrapper)
        rootLayout = findViewById(R.id.root)
        backLayout = findViewById(R.id.back_layout)
        mainTutor = findViewById(R.id.main_tutor)
        continueButton = findViewById(R.id.button)
        dotsIndicator = findViewById(R.id.dots_indicator)
        loadingFady = findViewById(R.id.loading)
        designConfig = createDesignConfig()
        designConfig.let {

            if (it.isContinueTracked) {
                // The event name is built once, here, while the pager has no adapter and
                // currentItem is 0, so it always ends in _1_click.
                continueButton.setTrackedClickListener("onboarding_continue_button_${viewPager2.currentItem + 1}_click") {
                    goToNextPage()
                }
            } else {
                continueButton.setScaleClickListenerWithEvent("onboarding_continue_button_${viewPager2.currentItem + 1}_click") {
                    goToNextPage()
                }
            }
            progressAnimDuration = it.scrollDuration
            if (it.layoutType == LayoutType.STORY) {
                buildProgressBars()
            }
            it.iconRes?.let { it1 -> mainTutor?.setImageResource(it1) }

            val isRtl = resources?.configuration?.layoutDirection == View.LAYOUT_DIRECTION_RTL
            // Mirrors the tutor image horizontally in right-to-left layouts.
            mainTutor?.scaleX = if (isRtl) -1f else 1f

            backLayout?.setTrackedClickListener("onboarding_back") {
                scrollToPage(viewPager2.currentItem - 1)
            }
            it.rootBackground?.let { it1 -> rootLayout.background = it1 }

            // Only a positive resource id applies the color; zero or less keeps the layout's
            // color.
            if (it.continueTextColorRes > 0) {
                continueButton.setTextColor(it.continueTextColor)
            }

            it.continueBackgroundRes?.let { back ->
                if (back > 0) {
                    continueButton.setBackgroundResource(back)
                }
            }
        }

        // noShowPages must be loaded before getVisibleFragments, which reads it to filter the
        // pages.
        noShowPages = loadNoShowPages()
        pages = getVisibleFragments()
        // Config may cap the tutorial below the number of visible pages. With 5 visible pages, a
        // value of 3 gives totalPages 3, so continue on page 3 finishes; a value of 0, a missing
        // config or a value of 8 all give 5.
        totalPages = (remoteConfig?.getLong("tutorial_page_count")?.toInt() ?: 0)

        if (totalPages > pages.size || totalPages == 0) totalPages = pages.size

        noAdPages = loadNoAdPages()
        setupViewPager()
    }

    private fun setupViewPager() {
        pagerAdapter = OnboardingPagerAdapter(supportFragmentManager, lifecycle, pages)
        viewPager2.adapter = pagerAdapter
        // ViewPager2 positions are zero-based: onPageChanged receives the one-based page number,
        // while onPageShown keeps the zero-based position.
        viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                Log.d("ScaleTag", "onPageSelected position = $position")
                super.onPageSelected(position)
                onPageChanged(position + 1)
                onPageShown(position)
            }
        })
        dotsIndicator?.setViewPager2(viewPager2)
        // Disable overscroll on the inner RecyclerView
        val childAt: View = viewPager2.getChildAt(0)
        if (childAt is RecyclerView) {
            childAt.overScrollMode = View.OVER_SCROLL_NEVER
        }
        onViewPagerReady(viewPager2)
    }

    /**
     * Called after ViewPager2 is initialised and configured, for subclass-specific pager setup.
     */
    abstract fun onViewPagerReady(pager: ViewPager2)

    // ===== Subclass hooks =====

    /** Called when the active page changes. */
    abstract fun onPageShown(position: Int)

    /** Return true to animate page changes, false to jump to the page instantly. */
    abstract fun isSmoothScrollEnabled(): Boolean


    /**
     * Parses an underscore-separated list such as "2_4_x" into [2, 4] and skips tokens that are
     * not numeric; a null or blank setting yields an empty list.
     */
    private fun loadNoShowPages(): MutableList<Int> {
        val noShowPages: MutableList<Int> = ArrayList()
        val pagesNoShowStr = remoteConfig?.getString("tutorial_pages_no_show")
        if (!pagesNoShowStr.isNullOrBlank()) {
            val split: Array<String> = pagesNoShowStr.split("_").toTypedArray()
            for (pageNo in split) {
                if (ActivityUtils.isNumeric(pageNo)) {
                    noShowPages.add(pageNo.toInt())
                }
            }
        }
        return noShowPages
    }

    /**
     * With five pages from createFragments and a hidden list of [2, 4], pages 1, 3 and 5 remain,
     * and the pager then shows them as pages 1 to 3.
     */
    private fun getVisibleFragments(): MutableList<OnboardingPage> {
        val visibleFragments: MutableList<OnboardingPage> = ArrayList()
        // A stored copy wins and skips both createFragments and the hidden-page filter.
        showFragmentsCopy?.let {
            visibleFragments.addAll(it)
            return visibleFragments
        }

        // Collect the pages that the config does not hide
        var count = 0
        for (fragment in createFragments()) {
            count++

            // Avoid fragments defined to not show in config
            if (noShowPages != null) {
                // initViews sets noShowPages before this runs; if it were null, no page would be
                // added.
                if (!noShowPages!!.contains(count)) {
                    visibleFragments.add(fragment)
                }
            }
        }
        return visibleFragments
    }

    /**
     * Uses the same format as loadNoShowPages, but these numbers are compared with currentPage, so
     * they count visible pages after hiding, not positions in createFragments order.
     */
    private fun loadNoAdPages(): MutableList<Int> {
        val noAdPages: MutableList<Int> = ArrayList()
        val pagesNoAdStr = remoteConfig?.getString("tutorial_pages_no_ad")
        if (!pagesNoAdStr.isNullOrBlank()) {
            val split: Array<String> = pagesNoAdStr.split("_").toTypedArray()
            for (pageNo in split) {
                if (ActivityUtils.isNumeric(pageNo)) {
                    noAdPages.add(pageNo.toInt())
                }
            }
        }
        return noAdPages
    }

    private fun setupInterstitial() {
        // On API 33 and later the typed getSerializableExtra is used; older releases need the
        // deprecated untyped call with a safe cast, which gives null on a wrong type.
        mainActivityClass = intent?.let {
            if (Build.VERSION.SDK_INT >= 33) {
                it.getSerializableExtra("main_activity", Class::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getSerializableExtra("main_activity") as? Class<*>
            }
        }

        // The setting is in seconds: 10 gives 10000 ms, and a missing or zero value gives the
        // 15000 ms default.
        var timeout = (remoteConfig?.getLong("s2_timeout") ?: 0L) * 1000
        if (timeout == 0L) timeout = 15000

        // Use the abstract method so each subclass provides its own ad unit
        val config = createAdConfig()

        if (config != null) {
            // The same timeout goes into the ad config and into the fallback timer below.
            ad = InterstitialAdBuilder(this)
                .setConfig(config.withTimeout(timeout.toInt()))
                .setMainActivity(ActivityUtils.createIntent(this, mainActivityClass))
                .setProgressListener(object : InterstitialAd.ProgressListener {
                    override fun onProgress(
                        adTypes: Int,
                        type: Class<out AdUnit>?,
                        message: String?,
                        percentage: Double?
                    ) {
                        // Only the percentage is forwarded; the other progress arguments are
                        // dropped.
                        getAdEventListener()?.onProgress(percentage)
                    }
                })
                .setEventListener(object : InterstitialAd.EventListener() {
                    override fun onAdClosed(
                        activity: Activity?,
                        result: Int,
                        intentClass: Class<out AdUnit>?,
                        isPrimary: Boolean,
                        navigated: Boolean
                    ) {
                        super.onAdClosed(
                            activity,
                            result,
                            intentClass,
                            isPrimary,
                            navigated
                        )
                        // Either the ad closing or all ads completing unlocks the last page.
                        enableNavigation()
                    }

                    override fun onAdsCompleted(results: List<Boolean>) {
                        super.onAdsCompleted(results)
                        enableNavigation()
                    }
                })
                .build()

            // As a fallback, the last page unlocks after the timeout even if no ad event arrives,
            // and onDestroy removes this callback. enableNavigation may run more than once, which
            // only repeats the same settings.
            timeoutHandler.postDelayed({ enableNavigation() }, timeout)
        } else {
            Log.d("MYM_Base_Onboarding", "adapter not found")
            // Without an ad unit there is nothing to wait for, so navigation is marked enabled at
            // once.
            navigationEnabled = true
        }
    }

    /**
     * Logs the click with the current one-based page, then finishes on the last counted page or
     * scrolls one page ahead with scrollToPage.
     */
    open fun onNextButtonClick() {
        Log.d("ScaleTag", "onNextButtonClick viewPager2.currentItem = ${viewPager2.currentItem}")
        trackEvent("onboarding_continue_button_${viewPager2.currentItem + 1}_click")

        if ((viewPager2.currentItem + 1) >= totalPages) {
            finishTutorial()
            Log.d("ScaleTag", "onNextButtonClick finishTutorial")
            trackEvent("onboarding_last_page_button_clicked")
            return
        }
        scrollToPage(viewPager2.currentItem + 1)
    }

    /**
     * Handler for continueButton. It does not check canNavigateForward, because onPageChanged
     * keeps the button invisible on a locked last page. The button is disabled before finishing so
     * a second tap cannot start the finish twice. The page step here ignores progressAnimDuration,
     * unlike scrollToPage.
     */
    private fun goToNextPage() {
        if ((viewPager2.currentItem + 1) >= totalPages) {
            continueButton.isEnabled = false
            finishTutorial()
            AnalyticsLogger.logEvent(this, "onboarding_last_page_button_clicked", null)
            return
        }
        viewPager2.setCurrentItem(
            viewPager2.currentItem + 1,
            isSmoothScrollEnabled()
        )
    }

    /**
     * Tapping the view advances one page but is ignored on the last counted page, so it never
     * finishes the tutorial.
     */
    open fun onViewClick() {
        Log.d("ScaleTag", "onViewClick")
        if ((viewPager2.currentItem + 1) >= totalPages) {
            Log.d("ScaleTag", "onViewClick viewPager2.currentItem + 1) >= pageCount return")
            return
        }
        trackEvent("onboarding_view_${viewPager2.currentItem + 1}_click")
        Log.d("ScaleTag", "onViewClick setPagerItem=${viewPager2.currentItem}1")

        scrollToPage(viewPager2.currentItem + 1)
    }


    /**
     * With a prefix it just closes. Otherwise it shows the interstitial, if one was built, with
     * the placement name and the main activity intent it got in setupInterstitial. Without an ad
     * it starts the main activity directly, or only closes if no main activity was passed.
     */
    open fun finishTutorial() {
        trackEvent("onboarding_finished")

        if (!prefix.isNullOrBlank()) {
            finish()
            return
        }
        if (mainActivityClass == null) {
            Log.e("MYM_Base_Onboarding", "main activity not found")
        }

        val finalAd = ad?.withPlacement(interstitialPlacement())
        if (finalAd != null) {
            finalAd.show()
        } else if (mainActivityClass != null) {
            startActivity(ActivityUtils.createIntent(this, mainActivityClass))
            finish()
        } else {
            finish()
        }
    }

    /**
     * Subclasses may override the placement name passed with the ad.
     */
    open fun interstitialPlacement(): String = "inters_tut"

    /**
     * Adds a row of stepsPerGroup progress bars, one per page of a story group, pinned to the
     * start, end and top of contentLayout.
     */
    private fun buildProgressBars() {
        progressLayout = LinearLayout(this)
        val params = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        progressLayout?.orientation = LinearLayout.HORIZONTAL
        progressLayout?.layoutParams = params

        progressLayout?.let {
            val padding = ActivityUtils.dpToPx(this, 5f).toInt()
            it.setPadding(padding, padding, padding, padding)
        }

        for (i in 1..designConfig.stepsPerGroup) {
            val progressBar = ProgressBarFactory.createProgressBar(
                this,
                designConfig.progressStyleRes, designConfig.progressColor
            )
            progressLayout!!.addView(progressBar)
        }

        val cs = ConstraintSet()

        // The row needs a generated id before the ConstraintSet can reference it, and the set is
        // cloned after addView so it includes the new child; applyTo then writes the constraints
        // back.
        progressLayout?.id = View.generateViewId()
        contentLayout?.addView(progressLayout)
        contentLayout?.let { cs.clone(it) }
        contentLayout?.let { layout ->
            progressLayout?.let {
                cs.connect(
                    it.id,
                    ConstraintSet.START,
                    layout.id,
                    ConstraintSet.START,
                    designConfig.progressMargin
                )
            }
        }
        contentLayout?.let { layout ->
            progressLayout?.let {
                cs.connect(
                    it.id,
                    ConstraintSet.END,
                    layout.id,
                    ConstraintSet.END,
                    designConfig.progressMargin
                )
            }
        }
        contentLayout?.let { layout ->
            progressLayout?.let {
                cs.connect(
                    it.id,
                    ConstraintSet.TOP,
                    layout.id,
                    ConstraintSet.TOP,
                    designConfig.progressTopMargin
                )
            }
        }

        contentLayout?.let { cs.applyTo(it) }
    }

    private fun startProgressAnimation() {
        // With 3 steps per group and currentPage 5, pos is 4 and idx is 1, so bar 0 is filled, bar
        // 1 animates from 0 and bar 2 stays empty.
        val pos = currentPage - 1
        val idx = pos % designConfig.stepsPerGroup
        // The timer animates the bar of the current page
        val progressBar = progressLayout?.getChildAt(idx) as LinearProgressIndicator
        for (i in 0 until designConfig.stepsPerGroup) {
            val pBar = progressLayout?.getChildAt(i) as LinearProgressIndicator
            pBar.progress = if (idx > i) 100 else 0
        }
        // The timer is kept so onPageChanged can cancel it when the page changes.
        progressTimer = ProgressCountdownTimer(progressBar, this).start()
    }

    /**
     * Holds the activity so onFinish can read its page state; it runs for 3 seconds with 30 ms
     * ticks.
     */
    private class ProgressCountdownTimer(
        private val progressView: LinearProgressIndicator,
        private val activity: BaseOnboardingActivity
    ) : CountDownTimer(3000, 30) {
        @SuppressLint("SetTextI18n")
        override fun onTick(millisUntilFinished: Long) {
            // millisUntilFinished / 30, with integer division, counts the remaining ticks out of
            // 100: 3000 gives 0, 1500 gives 50 and 30 gives 99.
            val value = (100 - (millisUntilFinished / 3 / 10)).toInt()
            progressView.progress = value
        }

        override fun onFinish() {
            // currentPage is one-based, so a zero remainder marks the last bar of a group. With 3
            // steps, pages 1 and 2 advance on their own and page 3 waits for the button; the last
            // counted page never auto-advances.
            val idx = activity.currentPage % activity.designConfig.stepsPerGroup
            if (idx != 0) {
                // We are not in the last progress bar of the group
                if ((activity.viewPager2.currentItem + 1) < activity.totalPages) {
                    activity.scrollToPage(activity.viewPager2.currentItem + 1)
                }
            }
        }
    }


    /**
     * Always targets index totalPages - 1. The swap from loader to button only happens here if
     * that page is already showing; otherwise onPageChanged applies it when the page is reached.
     */
    private fun enableNavigation() {
        Log.d("MYM_Base_Onboarding", "navigationEnabled")
        navigationEnabled = true
        // The last page (of totalPages) is unlocked, whichever page is showing.
        val lastItemIndex = totalPages - 1

        pagerAdapter?.getFragment(lastItemIndex)
            ?.setNavigationEnabled(true, true)

        if (currentPage == totalPages) {
            loadingFady?.visibility = View.GONE
            continueButton.visibility = View.VISIBLE
        }
    }

    /**
     * Locks only the last counted page; it is set by enableNavigation, or directly when no ad unit
     * exists.
     */
    private var navigationEnabled = false

    val isOnLastPage get() = currentPage == totalPages

    /**
     * Every page before the last can always advance.
     */
    fun canNavigateForward(): Boolean =
        if (currentPage == totalPages) navigationEnabled else true

    private fun onPageChanged(pageNumber: Int) {
        // The timer is cancelled first so the previous page's timer cannot auto-advance from the
        // new page, even when the new number is out of range.
        progressTimer?.cancel()
        if (pageNumber < 1 || pageNumber > totalPages) return

        // Track the page as seen
        trackEvent("onboarding_page_${pageNumber}_seen")
        currentPage = pageNumber

        // nativeHiddenPages, when non-empty, overrides the no-ad list: a page not in it shows the
        // container even if the remote list hides it.
        adContainer.visibility =
            if (noAdPages?.contains(currentPage) == true) View.GONE else View.VISIBLE

        designConfig.nativeHiddenPages?.let {
            if (it.size > 0) adContainer.visibility =
                if (it.contains(currentPage)) View.GONE else View.VISIBLE
        }

        val lastPage = pageNumber == totalPages
        val midStoryGroup =
            designConfig.layoutType == LayoutType.STORY && currentPage % designConfig.stepsPerGroup != 0

        val fragment = pagerAdapter?.getFragment(pageNumber - 1)

        // The last counted page receives the current lock state; every other page gets false and
        // true.
        if (lastPage) fragment?.setNavigationEnabled(
            true,
            navigationEnabled
        ) else fragment?.setNavigationEnabled(false, true)

        // The story label takes precedence: with 3 steps and 5 pages, page 5 leaves a remainder of
        // 2 and shows the story text even though it is last.
        continueButton.setText(
            if (midStoryGroup) R.string.onboarding_story_button
            else if (lastPage) R.string.onboarding_last_button
            else R.string.onboarding_continue_button
        )

        // While the last page is locked, the loader replaces the continue button; INVISIBLE keeps
        // the button's space in the layout.
        loadingFady?.visibility =
            if (lastPage && !navigationEnabled) View.VISIBLE else View.GONE
        continueButton.visibility =
            if (lastPage && !navigationEnabled) View.INVISIBLE else View.VISIBLE

        if (designConfig.layoutType == LayoutType.STORY) startProgressAnimation()

        // The back control appears from page 2 on.
        if (currentPage > 1) backLayout?.visibility = View.VISIBLE else backLayout?.visibility = View.GONE
    }

    /**
     * A configured duration wins; otherwise a 500 ms animated scroll is used if smooth scrolling
     * is on, else an instant jump.
     */
    private fun scrollToPage(index: Int) {
        if (progressAnimDuration > 0) {
            viewPager2.setCurrentItemAnimated(index, progressAnimDuration)
        } else if (isSmoothScrollEnabled()) {
            viewPager2.setCurrentItemAnimated(index, 500)
        } else {
            viewPager2.setCurrentItem(index, false)
        }
    }

    private fun trackEvent(eventName: String) {
        var finalEventName = eventName

        // A prefix of "x" turns "onboarding_finished" into "x_onboarding_finished".
        if (!prefix.isNullOrBlank()) finalEventName = "${prefix}_$finalEventName"

        AnalyticsLogger.logEvent(this, finalEventName)
    }

    /**
     * Nested callback with no activity reference: a received paywall triggers a products fetch
     * whose result is only logged, and errors from either step are dropped.
     */
    private class PaywallFetchCallback : AdaptyHelper.PaywallReceivedListener {
        override fun onPaywallReceived(paywall: AdaptyPaywall?) {
            paywall?.let {
                AdaptyHelper.fetchPaywallProducts(it, ProductsFetchCallback())
            }
        }

        override fun onError(error: String?) {
        }

        private class ProductsFetchCallback : AdaptyHelper.PaywallProductsListener {
            override fun onProductsReceived(products: List<AdaptyPaywallProduct?>?) {
                Log.d("MYM_Adapty", "Onboarding onProductsReceived.")
            }

            override fun onError(error: String?) {
            }
        }
    }
}
