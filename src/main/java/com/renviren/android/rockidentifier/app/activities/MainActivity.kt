/*
 * Hosts the main navigation graph, draws a left-to-right gradient behind transparent system bars,
 * and owns the screen's interstitial ads. Back presses from the system and from toolbar up both go
 * through onSupportNavigateUp; when nothing can navigate up, a press-twice-to-exit rule applies.
 * The interstitial manager is built only if the user is not ad-free when the screen is created.
 * showInterstitialAd and showInterstitialThen both end in showInterstitial. That method wraps the
 * caller's callback with InterstitialAfterPaywall and runs the plain callback when there is no
 * manager. Dismissals are reported back to InterstitialAfterPaywall through AdEventListener.
 * Banner, native, preload and subscription-change overrides do nothing.
 */
package com.renviren.android.rockidentifier.app.activities

import app.premium.AdGate
import app.premium.PaywallCallback
import ads.AdUnit
import ads.InterstitialBuilder
import ads.InterstitialManager
import adunits.InterstitialConfig
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.LinearLayout
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.enableEdgeToEdge
import androidx.activity.SystemBarStyle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.NavInflater
import androidx.navigation.fragment.NavHostFragment
import com.google.firebase.analytics.FirebaseAnalytics
import com.renviren.android.rockidentifier.app.base.activities.BaseMainActivity
import com.renviren.android.rockidentifier.app.metal_detector.activities.MetalDetectorActivity
import databinding.MainBinding
import app.detector.DetectorType
import app.util.ShareHelper
import app.dashboard.AdaptyDialogHelper
import app.dashboard.InterstitialAfterPaywall
import rate.RateCallback
import rating.RateDialog
import res.ColorRes
import res.IdRes
import res.NavigationRes
import res.StringRes
import screen.ScreenUtils
import tools.GradientHelper
import app.utils.ActivityUtils

class MainActivity : BaseMainActivity(),PaywallCallback {

    private lateinit var binding: MainBinding
    private lateinit var navController: NavController
    /**
     * Null when the user was ad-free at creation; showInterstitial then runs the callback straight
     * away.
     */
    private var interstitialManager: InterstitialManager? = null
    /**
     * True for 2000 ms after a first exit press; a second press in that window closes the task.
     */
    private var backPressPending = false

    /**
     * The gradient is set as the window background and both bars are made transparent, so the
     * gradient shows behind the status and navigation bars once edge-to-edge is on.
     */
    private fun setupWindow() {
        val gradientColors = intArrayOf(ColorRes.gradient_start, ColorRes.gradient_center, ColorRes.gradient_end)
        val gradientDrawable = GradientHelper.createGradient(
            this,
            cornerRadius = 0f,
            orientation = GradientDrawable.Orientation.LEFT_RIGHT,
            *gradientColors
        )
        window.addFlags(android.view.WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.navigationBarColor = ResourcesCompat.getColor(
            resources,
            android.R.color.transparent,
            theme
        )
        window.statusBarColor =
            ResourcesCompat.getColor(resources, android.R.color.transparent, theme)
        window.setBackgroundDrawable(gradientDrawable)

        enableEdgeToEdge(navigationBarStyle = SystemBarStyle.dark(0))

        ScreenUtils.setupSystemBars(this)
        ScreenUtils.setLightSystemBars(this, false)
    }
    /**
     * The graph is inflated and set by hand so that the launching intent's extras become the start
     * destination's arguments.
     */
    private fun setupNavController() {
        val navHostFragment =
            supportFragmentManager.findFragmentById(IdRes.nav_host_fragment) as NavHostFragment
        val navInflater: NavInflater =
            navHostFragment.navController.navInflater
        val navGraph: NavGraph = navInflater.inflate(NavigationRes.main_navigation)

        navController = navHostFragment.navController
        navController.setGraph(navGraph, intent.extras)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = MainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupWindow()
        setupNavController()

        logEvent("home_start")

        // Sends every system back press to onSupportNavigateUp, so back and toolbar up share one
        // path, including the exit confirmation.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                onSupportNavigateUp()
            }
        })

        // Checked only once, here; nothing else in this class creates or drops the manager if the
        // status changes later.
        if (!AdGate.isAdFree()) {
            initAds()
        }
        setCompletionCallback(CompletionListener())
    }
    private fun initAds() {
        initInterstitial()
    }
    private fun initInterstitial() {
        interstitialManager = InterstitialBuilder(this)
            .adUnit(InterstitialConfig("main_inters_enable").withApplovinKeys("applovin_app_id", "applovin_inters_zone_id"))
            .revenueListener(object : InterstitialManager.RevenueListener {
                override fun onAdRevenue(
                    requestId: Int,
                    adUnit: Class<out AdUnit?>?,
                    tag: String?,
                    ecpm: Double?
                ) {
                    // Revenue is logged only when the network reports an eCPM; a null value is
                    // ignored.
                    ecpm?.let {
                        ShareHelper.logAdRevenue(this@MainActivity, it)
                    }
                }
            })


            .eventListener(AdEventListener())
            .build()
    }

    /**
     * Only dismissal does work: it passes fromHighFloor on to InterstitialAfterPaywall. The other
     * callbacks are empty.
     */
    class AdEventListener : InterstitialManager.Callbacks {
        override fun onShown(requestId: Int, adUnit: Class<out AdUnit>, fromHighFloor: Boolean) {
        }

        override fun onDismissed(
            activity: Activity,
            requestId: Int,
            adUnit: Class<out AdUnit?>?,
            fromHighFloor: Boolean,
            completed: Boolean
        ) {
            InterstitialAfterPaywall.onInterstitialDismissed(fromHighFloor)
        }

        override fun onLogicCompleted(failedAdsCounters: List<Boolean>?) {

        }

        override fun onFailedToLoad() {}


    }
    /**
     * Always returns true. First the nav controller goes up, then the default up handling is tried.
     * Only when both fail is the press treated as an exit attempt.
     */
    override fun onSupportNavigateUp(): Boolean {
        var success = false
        if (!navController.navigateUp()) {
            if (!super.onSupportNavigateUp()) {
                handleBackPress()
                return true
            } else {
                success = true
            }
        } else {
            success = true
        }
        return success
    }
    /**
     * Example: at the root, the first press shows the toast and sets backPressPending. A second
     * press within 2000 ms finishes and removes the task. After 2000 ms the posted reset clears
     * the flag, and the next press starts over with a new toast.
     */
    private fun handleBackPress() {
        if (!navController.navigateUp()) {
            if (backPressPending) {
                finishAndRemoveTask()
            } else {
                backPressPending = true
                Toast.makeText(this, getString(StringRes.press_back_again_to_exit), Toast.LENGTH_SHORT).show()
                Handler(Looper.getMainLooper()).postDelayed({ backPressPending = false }, 2000)
            }
        }
    }

    class CompletionListener: BaseMainActivity.CompletionCallback {
        override fun onCompleted() {
        }
    }

    class RateListener : RateCallback {
        override fun onRateResult(completedRating: Boolean, success: Boolean, starCount: Int) {
        }
    }

    fun showRateDialog() {


        Log.d("Rate", "rateFrequency")
        RateDialog(this, RateListener())
            .showWithFrequency("menu_click_rate", 3, 5)

    }
    fun logEvent(eventName: String?) {
        val firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        // The !! throws NullPointerException when eventName is null, even though the parameter
        // type allows null.
        firebaseAnalytics.logEvent(eventName!!, null)
    }

    companion object {




        /**
         * Static, so callers without a MainActivity instance can open the paywall. Each call
         * builds a new helper for "placement" and forwards the listener as the dismiss callback.
         */
        fun showPaywallDialog(
            activity: Activity,
            tag: String,
            isShowLoadingPage: Boolean,
            listener: DialogInterface.OnDismissListener? = null
        ) {
            AdaptyDialogHelper(activity, "placement").show(tag, null, isShowLoadingPage, null, listener)
        }

    }

    fun openMetalDetector(detectorType: DetectorType) {
        // Returns early so no new activity is started from a screen that is closing or gone.
        if (ActivityUtils.isFinishingOrDestroyed(this)) return

        val intent = Intent(this, MetalDetectorActivity::class.java)
        intent.putExtra("detector_type", detectorType)
        startActivity(intent)
    }
    /**
     * The cast throws ClassCastException for any activity that is not an AppCompatActivity. If the
     * manager is null, or forActivity or withPlacement returns null, the unwrapped onComplete runs
     * instead of the wrapped one.
     */
    fun showInterstitial(activity: Activity,onComplete:Runnable?) {
        val wrappedOnComplete =  InterstitialAfterPaywall.wrapWithInterstitial(activity as AppCompatActivity, "placement", onComplete)
        interstitialManager
            ?.forActivity(activity)
            ?.withPlacement("inters_main")?.show(wrappedOnComplete) ?: onComplete?.run()
    }
    /**
     * Through the override below, only this activity and onComplete reach showInterstitial; the
     * module name, enable key, force flag and frequency key are not used.
     */
    fun  showInterstitialThen(onComplete: Runnable){
        showInterstitialAd("inters_main",this,"main_inters_enable",false,"inters_frequency_key",onComplete)
    }

    override fun showBannerAd(
        moduleName: String,
        activity: Activity,
        remoteConfigEnableKey: String,
        adWrapper: LinearLayout?,
        loading: LinearLayout?,
        error: LinearLayout?
    ) {
    }

    override fun showNativeAd(
        moduleName: String,
        activity: Activity,
        remoteConfigEnableKey: String,
        adWrapper: LinearLayout?,
        loading: LinearLayout?,
        error: LinearLayout?
    ) {
    }

    /**
     * Every parameter except activity and afterShow is ignored; the call goes straight to
     * showInterstitial.
     */
    override fun showInterstitialAd(
        moduleName: String,
        activity: Activity,
        remoteConfigEnableKey: String,
        force: Boolean?,
        adFrequencyKey: String?,
        afterShow: Runnable?
    ) {
       showInterstitial(activity,afterShow)
    }


    override fun preloadAds(moduleName: String, activity: Activity) {

    }

    override fun onSubscriptionStatusChanged(result: Boolean?) {


    }
}
