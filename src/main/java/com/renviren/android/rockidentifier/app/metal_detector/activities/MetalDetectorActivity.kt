package com.renviren.android.rockidentifier.app.metal_detector.activities

import analytics.AnalyticsLogger
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import callbacks.PaywallCallback
import com.renviren.android.rockidentifier.app.base.activities.BaseModuleActivity
import databinding.ActivityMetalDetectorBinding
import extensions.setLightStatusBar
import extensions.setNavigationBarColor
import extensions.setTransparentStatusBar
import metaldetector.R

class MetalDetectorActivity : BaseModuleActivity(), PaywallCallback {
    private lateinit var binding: ActivityMetalDetectorBinding
    private lateinit var navController: NavController
    private var detectorType: String = "METAL"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMetalDetectorBinding.inflate(layoutInflater)
        setContentView(binding.root)

        AnalyticsLogger.logEvent(this, "metal_detector_screen_seen")

        setNavigationBarColor(this, R.color.metal_detector_bar, true)
        setTransparentStatusBar(this)
        setLightStatusBar(this, true)

        initNavController()
        // Falls back to "METAL" when the launching intent carries no "detector_type" extra.
        detectorType = intent.getStringExtra("detector_type") ?: "METAL"
        // This callback is always enabled, so it handles every back press. It finishes the
        // activity when navController.K() returns false.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                navigateBackOrFinish()
            }
        })
    }

    private fun initNavController() {
        // The cast throws if R.id.nav_host is not a NavHostFragment, and it only works after
        // setContentView has inflated the layout.
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment
        val inflater = navHostFragment.navController.navInflater
        val graph = inflater.inflate(R.navigation.metal_detector_graph)
        this.navController = navHostFragment.navController
        // The activity's intent extras become the graph's start arguments, so the start
        // destination sees the same extras.
        this.navController.setGraph(graph, intent.extras)
    }

    override fun onSupportNavigateUp(): Boolean {
        // When neither the nav controller nor super handles up, the activity finishes and reports
        // true, so this always returns true.
        val result = navController.K() || super.onSupportNavigateUp()
        if (!result) {
            finish()
            return true
        }
        return result
    }

    fun navigateBackOrFinish() {
        if (!navController.K()) {
            finish()
        }
    }

    /**
     * Fragments call this to put an ad before an action. The runnable is handed to showAd rather
     * than run here.
     */
    fun runWithAd(runnable: Runnable) {
        showAd(false, null, runnable)
    }

    override fun getAdPlacement(): String = "metal_detector"

    override fun getBannerAdKey(): String = "metal_detector_banner_enabled"

    override fun getInterstitialAdKey(): String = "metal_detector_inters_enabled"

    override fun getNativeAdKey(): String = "metal_detector_native_enabled"

    override fun onAdResult(result: Boolean?) {

    }

    companion object
}
