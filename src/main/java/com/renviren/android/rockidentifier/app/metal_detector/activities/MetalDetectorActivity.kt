/*
 * Hosts the metal detector's navigation graph, sends back and up presses through it, and lets its
 * fragments run an action behind the ad step. In onCreate, the layout is set first, then an
 * analytics event is logged and the bars are styled. The nav controller is then built from the
 * nav_host fragment, and after that detectorType is read and the back callback is added. The
 * callback and onSupportNavigateUp both use the lateinit navController, so initNavController must
 * run before any back or up press can arrive.
 */
package com.renviren.android.rockidentifier.app.metal_detector.activities

import app.analytics.AnalyticsLogger
import app.detector.DetectorType
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.premium.PaywallCallback
import com.renviren.android.rockidentifier.app.base.activities.BaseModuleActivity
import databinding.ActivityMetalDetectorBinding
import app.extensions.setLightStatusBar
import app.extensions.setNavigationBarColor
import app.extensions.setTransparentStatusBar
import metaldetector.R

class MetalDetectorActivity : BaseModuleActivity(), PaywallCallback {
    private lateinit var binding: ActivityMetalDetectorBinding
    private lateinit var navController: NavController
    /**
     * Stays "METAL" unless onCreate finds a DetectorType in the "detector_type" extra, in which
     * case it holds that enum's name.
     */
    private var detectorType: String = "METAL"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMetalDetectorBinding.inflate(layoutInflater)
        setContentView(binding.root)

        AnalyticsLogger.logEvent(this, "metal_detector_screen_seen")

        setNavigationBarColor(R.color.metal_detector_bar, true)
        setTransparentStatusBar()
        setLightStatusBar(true)

        initNavController()
        // The safe cast gives null both when the extra is absent and when it holds some other
        // type, so either case falls back to "METAL".
        detectorType = (intent.getSerializableExtra("detector_type") as? DetectorType)?.name ?: "METAL"
        // This callback is always enabled, so it handles every back press. It finishes the
        // activity when navController.navigateUp() returns false.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                navigateBackOrFinish()
            }
        })
    }

    private fun initNavController() {
        // The nav_host fragment comes from the layout set in onCreate, so this lookup only works
        // after setContentView.
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment
        val inflater = navHostFragment.navController.navInflater
        val graph = inflater.inflate(R.navigation.metal_detector_graph)
        this.navController = navHostFragment.navController
        // The graph is set with the activity's intent extras, so the start destination receives
        // them as its arguments.
        this.navController.setGraph(graph, intent.extras)
    }

    override fun onSupportNavigateUp(): Boolean {
        // If neither the nav controller nor the base class can go up, the activity finishes and
        // still reports the event as handled.
        val result = navController.navigateUp() || super.onSupportNavigateUp()
        if (!result) {
            finish()
            return true
        }
        return result
    }

    fun navigateBackOrFinish() {
        // navigateUp returns false at the graph's start destination, so a back press there closes
        // the activity instead of doing nothing.
        if (!navController.navigateUp()) {
            finish()
        }
    }

    /**
     * Fragments call this to put an ad before an action. The runnable runs once the interstitial
     * step is over.
     */
    fun runWithAd(runnable: Runnable) {
        // The runnable is passed as the completion lambda to the base class's
        // onAdProcessCompleted, with false and null as the other arguments.
        onAdProcessCompleted(false, null) { runnable.run() }
    }

    /**
     * These getters hand the base class a fixed module name and three fixed preference key
     * strings.
     */
    override val moduleName: String get() = "metal_detector"

    override val bannerEnabledKey: String get() = "metal_detector_banner_enabled"

    override val interstitialEnabledKey: String get() = "metal_detector_inters_enabled"

    override val nativeEnabledKey: String get() = "metal_detector_native_enabled"

    override fun onSubscriptionStatusChanged(result: Boolean?) {

    }

    companion object
}
