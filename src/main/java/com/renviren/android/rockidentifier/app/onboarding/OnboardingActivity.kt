package com.renviren.android.rockidentifier.app.onboarding

import adunits.InterstitialConfig as InterstitialAdConfig
import ads.AdUnit
import ads.AdProgressListener
import app.analytics.AnalyticsLogger
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import app.model.ItemData
import com.renviren.android.rockidentifier.app.activities.MainActivity
import com.renviren.android.rockidentifier.app.base.activities.BaseOnboardingActivity
import coreresources.ImageRes
import coreresources.ViewIds
import design.DesignConfig
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.onboarding.OnboardingPage
import app.onboarding.AnalyzingDialog
import app.onboarding.InflatingFragment
import app.onboarding.Onb2Fragment
import pages.PaywallFragment
import pages.PermFragment
import app.onboarding.ResultFragment
import app.viewmodel.ItemHolder
import selection.ViewSetup
import app.util.SessionCounter
import app.util.ShareHelper
import app.utils.ActivityUtils
import kotlin.random.Random

class OnboardingActivity : BaseOnboardingActivity() {

    /**
     * Lets onPageShown tell forward navigation from going back.
     */
    private var previousPage = 0

    private var pageJob: Job? = null

    val itemHolder: ItemHolder by viewModels()

    public override fun createDesignConfig(): DesignConfig = DesignConfig(this)
        .setImage(ImageRes.onboarding_image)

    public override fun createAdConfig(): AdUnit = InterstitialAdConfig("tutorial_inters_enable")
        .withApplovinKeys("applovin_app_id", "applovin_inters_zone_id")

    /**
     * onPageShown depends on this order: page 1 is the options page and page 2 is the result page.
     */
    public override  fun createFragments(): List<OnboardingPage> =
        listOf(
            InflatingFragment(),
            Onb2Fragment(),
            ResultFragment(),
            PermFragment(),
            PaywallFragment()
        )

    public override fun getAdEventListener(): AdProgressListener = object : AdProgressListener {
        override fun onProgress(value: Double?) {
            ShareHelper.logAdRevenue(
                this@OnboardingActivity,
                value,
            )
        }
    }

    override fun isSmoothScrollEnabled(): Boolean
        = true

    fun advancePage() {
        viewPager2.setCurrentItem(viewPager2.currentItem + 1)
    }

    override fun finishTutorial() {
        AnalyticsLogger.logEvent(this, "onboarding_finished")

        // A non-blank launch source only closes onboarding. Otherwise the first-run path shows
        // the paywall.
        val source = BaseOnboardingActivity.getPrefix()
        when {
            !source.isNullOrBlank() -> finish()
            else -> showPaywallThenNext()
        }
    }

    private fun openNextScreen() {
        // When an interstitial placement exists, showing it replaces the direct navigation below.
        val placedAd = ad?.withPlacement(interstitialPlacement())
        if (placedAd != null) {
            placedAd.show()
            return
        }
        if (mainActivityClass != null) {
            startActivity(ActivityUtils.createIntent(this@OnboardingActivity, mainActivityClass))
        }
        finish()
    }

    private fun showPaywall(dismissListener: DialogInterface.OnDismissListener) {
        // Skips the paywall if this activity is already finishing or destroyed.
        if (ActivityUtils.isFinishingOrDestroyed(this)) return

        MainActivity.showPaywallDialog(
            this,
            "after_tutorial",
            true,
            dismissListener,
        )
    }

    private fun showPaywallThenNext() {
        // The session count is incremented before the paywall is shown.
        SessionCounter.incrementSessionCount()

        // openNextScreen runs only when the paywall's dismiss listener fires.
        showPaywall {
            openNextScreen()
        }
    }

    override fun onViewPagerReady(viewPager2: ViewPager2) {
    }

    override fun onPageShown(page: Int) {
        // A timer from an earlier visit to the options page ends when any page is shown.
        pageJob?.cancel()
        when (page) {
            1 -> {
                // If nothing is chosen within 5 seconds on the options page, a random item is
                // picked and the pager advances. The job is cancelled when the lifecycle ends or
                // another page is shown.
                pageJob = lifecycleScope.launch {
                    delay(5000)

                    if (itemHolder.selectedItem.value == null) {
                        // If no item was selected, pick one at random and move on
                        itemHolder.selectItem(
                            ItemData.entries.random(
                                Random.Default,
                            ),
                        )

                        advancePage()
                    }
                }
            }

            2 -> {
                // Stops the pending auto-advance from moving past the result page.
                pageJob?.cancel()

                // Swiping forward without choosing still leaves an item for the result page.
                if (itemHolder.selectedItem.value == null) {
                    itemHolder.selectItem(
                        ItemData.entries.random(
                            Random.Default,
                        ),
                    )
                }

                // The dialog shows only when arriving from an earlier page, not when returning
                // from page 3.
                if (page > previousPage) {
                    AnalyzingDialog().show(
                        supportFragmentManager,
                        null,
                    )
                }
            }
        }

        previousPage = page
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        buttonLayout = findViewById(ViewIds.buttonLayout)
        ViewSetup.prepare(findViewById(ViewIds.viewPager))
    }
    lateinit var buttonLayout: View
}
