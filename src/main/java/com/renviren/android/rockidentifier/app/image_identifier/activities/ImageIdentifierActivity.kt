package com.renviren.android.rockidentifier.app.image_identifier.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import paywall.PaywallCallback
import com.google.firebase.analytics.FirebaseAnalytics
import com.renviren.android.rockidentifier.app.base.activities.BaseModuleActivity
import com.renviren.android.rockidentifier.app.image_identifier.utilities.IdentifierType
import extensions.setLightStatusBar
import extensions.setNavigationBarColor
import extensions.setTransparentStatusBar
import identifierresources.ColorIds
import identifierresources.NavIds
import identifierresources.ViewIds
import identifierbinding.ActivityImageIdentifierBinding
import identifierviewmodel.IdentifierViewModel

class ImageIdentifierActivity : BaseModuleActivity(), PaywallCallback {

    private lateinit var binding: ActivityImageIdentifierBinding
    private lateinit var navController: NavController

    private val viewModel: IdentifierViewModel by viewModels()

    /** Identifier type passed in the launch intent */
    private var identifierType: IdentifierType? = null

    override fun getInterstitialUnitId() = ""
    override fun getInterstitialFlagKey() = "image_identifier_inters_enabled"
    override fun getNativeFlagKey() = "image_identifier_native_enabled"
    override fun getScreenName(): String = "image_identifier"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityImageIdentifierBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setNavigationBarColor(this, ColorIds.navigationBar, true)
        setTransparentStatusBar(this)
        setLightStatusBar(this, true)
        // navController must be set before the back callback below can call onSupportNavigateUp.
        initNavController()

        // Without the extra, identifierType stays null and the view model keeps its own type.
        identifierType = intent.getStringExtra("identifier_type_name")?.let {
            IdentifierType.fromName(it)
        }
        identifierType?.let { viewModel.setIdentifierType(it) }

        // System back goes through the same path as toolbar up, so both leave the screen the same
        // way.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() { onSupportNavigateUp() }
        })
    }

    private fun initNavController() {
        val navHostFragment = supportFragmentManager
            .findFragmentById(ViewIds.navHostFragment) as NavHostFragment
        val navGraph = navHostFragment.navController.navInflater
            .inflate(NavIds.imageIdentifierGraph)
        // The launch extras become the start destination's arguments, so "identifier_type_name"
        // also reaches the first fragment.
        navHostFragment.navController.setGraph(navGraph, intent.extras)
        navController = navHostFragment.navController
    }

    /**
     * First pop the nav back stack, then try the parent's up handling, and finish only if both
     * fail; that last branch always reports true.
     */
    override fun onSupportNavigateUp(): Boolean =
        navController.navigateUp() || super.onSupportNavigateUp() || run {
            finish(); true
        }

    fun logEvent(name: String?) {
        FirebaseAnalytics.getInstance(this).logEvent(name!!, null)
    }

    override fun onPremiumStateChanged(isPremium: Boolean?) {}

    /** Runs the given action through the base activity's interstitial flow */
    fun runAfterInterstitial(runnable: Runnable) {
        // The runnable runs only when the base activity's interstitial flow completes.
        showInterstitialAndRun(onComplete = { runnable.run() })
    }

    companion object Launcher {
        fun start(context: Context, identifierType: IdentifierType) {
            val intent = Intent(context, ImageIdentifierActivity::class.java).apply {
                // The key must match the one read in onCreate, and the value is read back with
                // IdentifierType.fromName.
                putExtra("identifier_type_name", identifierType.toString())
            }
            context.startActivity(intent)
        }
    }
}
