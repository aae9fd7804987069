/*
 * Hosts the image identifier flow. It draws edge-to-edge bars, attaches the navigation graph to
 * the nav host fragment, and parses the identifier type written by Launcher.launch into the view
 * model. Back presses go through onSupportNavigateUp, which finishes the activity when neither the
 * nav controller nor the base class handles them. The base activity reads the ad keys and module
 * name declared here.
 */
package com.renviren.android.rockidentifier.app.image_identifier.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.premium.PaywallCallback
import com.google.firebase.analytics.FirebaseAnalytics
import com.renviren.android.rockidentifier.app.base.activities.BaseModuleActivity
import com.renviren.android.rockidentifier.app.image_identifier.utilities.IdentifierType
import app.extensions.setLightStatusBar
import app.extensions.setNavigationBarColor
import app.extensions.setTransparentStatusBar
import identifierresources.ColorIds
import identifierresources.NavIds
import identifierresources.ViewIds
import identifierbinding.ActivityImageIdentifierBinding
import viewmodels.ImidViewModel

class ImageIdentifierActivity : BaseModuleActivity(), PaywallCallback {

    private lateinit var binding: ActivityImageIdentifierBinding
    private lateinit var navController: NavController

    private val viewModel: ImidViewModel by viewModels()

    /** Identifier type passed in the launch intent */
    private var identifierType: IdentifierType? = null

    override val bannerEnabledKey = "image_identifier_banner_enabled"
    override val interstitialEnabledKey = "image_identifier_inters_enabled"
    override val nativeEnabledKey = "image_identifier_native_enabled"
    override val moduleName: String = "image_identifier"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before initNavController, which looks up the nav host fragment by
        // id inside it.
        binding = ActivityImageIdentifierBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setNavigationBarColor(ColorIds.navigationBar, true)
        setTransparentStatusBar()
        setLightStatusBar(true)
        initNavController()

        // A missing extra leaves identifierType null and the view model untouched.
        identifierType = intent.getStringExtra("identifier_type_name")?.let {
            IdentifierType.fromName(it)
        }
        identifierType?.let { viewModel.setIdentifierType(it) }

        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() { onSupportNavigateUp() }
        })
    }

    private fun initNavController() {
        val navHostFragment = supportFragmentManager
            .findFragmentById(ViewIds.navHostFragment) as NavHostFragment
        val navGraph = navHostFragment.navController.navInflater
            .inflate(NavIds.imageIdentifierGraph)
        // Passing intent.extras makes the launch extras available as arguments of the start
        // destination.
        navHostFragment.navController.setGraph(navGraph, intent.extras)
        navController = navHostFragment.navController
    }

    /**
     * Tries the navigation stack first, then the base class; if both decline, the activity
     * finishes and true is returned.
     */
    override fun onSupportNavigateUp(): Boolean =
        navController.navigateUp() || super.onSupportNavigateUp() || run {
            finish(); true
        }

    fun logEvent(name: String?) {
        // A null name throws here because of the non-null assertion.
        FirebaseAnalytics.getInstance(this).logEvent(name!!, null)
    }

    override fun onSubscriptionStatusChanged(result: Boolean?) {}

    /** Runs the given action through the base activity's interstitial flow */
    fun runAfterInterstitial(runnable: Runnable) {
        onAdProcessCompleted(false, null) { runnable.run() }
    }

    /** The host keeps no state of its own across a permission request: nothing to clear. */
    fun clearHostState() {}

    companion object Launcher {
        /**
         * Stores the type with toString under the same extra key that onCreate reads back through
         * IdentifierType.fromName.
         */
        fun launch(context: Context, identifierType: IdentifierType) {
            val intent = Intent(context, ImageIdentifierActivity::class.java).apply {
                putExtra("identifier_type_name", identifierType.toString())
            }
            context.startActivity(intent)
        }
    }
}
