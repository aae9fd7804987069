/*
 * Runs the app's home screen. It wires the toolbar and feature buttons and fills a horizontal row
 * of story images. The detector, rock identifier and story actions all go through
 * runWithMainActivity. That chain shows the home menu paywall once per fragment instance, then an
 * interstitial, then the action. Before it starts a detector or the identifier, the fragment sets
 * SharedFlag. The next onResume after returning reads the flag and shows the rate dialog.
 */
package com.renviren.android.rockidentifier.app.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.extensions.setScaleClickListenerWithEvent
import app.state.SharedFlag
import app.detector.DetectorType
import app.ui.binding.HomeBinding
import app.story.ui.StoryImageAdapter
import app.util.StoryData
import com.renviren.android.rockidentifier.app.utils.apputils.ItemClickListener
import com.renviren.android.rockidentifier.app.utils.apputils.NavigationHelper
import com.renviren.android.rockidentifier.app.activities.MainActivity
import com.renviren.android.rockidentifier.app.image_identifier.activities.ImageIdentifierActivity
import com.renviren.android.rockidentifier.app.image_identifier.utilities.IdentifierType
import com.renviren.android.rockidentifier.app.story.activities.StoryActivity
import app.navigation.NavIds
import app.utils.ActivityUtils
import app.revenue.RevenueTracker

class HomeFragment : Fragment() {
    /**
     * Null before onCreateView and after onDestroyView, so every access uses safe calls.
     */
    private var binding: HomeBinding? = null
    private var adapter: StoryImageAdapter? = null
    // The home menu dialog is shown before the first action only
    private var homeMenuPending = true
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = HomeBinding.inflate(inflater, container, false)
        // The premium button opens the paywall directly, without the home menu and interstitial
        // that the feature buttons go through.
        binding?.lottie?.root?.setScaleClickListenerWithEvent("toolbar_premium") {

            if (activity != null && activity is MainActivity) {
                MainActivity.showPaywallDialog(requireActivity(), "toolbar_premium", false)
            }
        }

        binding?.settingsButton?.setScaleClickListenerWithEvent("toolbar_settings") {
            onSettingsClick()
        }

        // Each feature button waits, on the first tap, for the home menu dialog to call back, and
        // then for the interstitial, before its action runs.
        binding?.metalDetectorButton?.setScaleClickListenerWithEvent("metal_detector_click") {
            runWithMainActivity { openDetector(DetectorType.METAL) }
        }

        binding?.treasureDetectorButton?.setScaleClickListenerWithEvent("treasure_detector_click") {
            runWithMainActivity { openDetector(DetectorType.GOLD) }
        }



        binding?.rockIdentifierButton?.setScaleClickListenerWithEvent("rock_identifier_click") {
            runWithMainActivity { launchImageIdentifier() }
        }



        // Only the layout manager is set here; the adapter is attached in onViewCreated.
        if (!ActivityUtils.isContextUnavailable(context)) {
            binding?.recyclerView?.layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        }

        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment outlives its view on the back stack, so the old view tree is let go, with
        // the adapter that still holds its RecyclerView; onViewCreated makes a new one.
        binding = null
        adapter = null
    }

    override fun onResume() {
        super.onResume()
        // Revenue is reported on every resume, including returns from the launched activities.
        RevenueTracker.sendHomeRevenue(requireActivity())
        // The flag is cleared before the dialog is shown, so a later resume does not show it again
        // unless another detector or identifier launch sets it anew.
        if (SharedFlag.getFlag()) {
            SharedFlag.setFlag(false) // Reset the flag
            (activity as MainActivity).showRateDialog()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter gets the story images here, while openStory later launches with
        // StoryData.getStoryPages(). The tapped position is used as an index into that page list.
        adapter = StoryImageAdapter(StoryData.getStoryImages(), object : ItemClickListener {
            override fun onItemClick(view: View?, position: Int) {
                // RecyclerView reports -1 (NO_POSITION) for an item no longer bound, so such taps
                // are dropped.
                if (position < 0) return
                runWithMainActivity { openStory(position) }
            }
        })

        binding?.recyclerView?.setHasFixedSize(true)
        binding?.recyclerView?.adapter = adapter
    }

    private fun runWithMainActivity(runnable: Runnable) {
        if (activity == null || activity !is MainActivity) {
            return
        }
        // The menu's callback can come after the fragment has left its activity; then nothing runs.
        showHomeMenuThen {
            (activity as? MainActivity)?.showInterstitialThen(runnable)
        }
    }

    /**
     * homeMenuPending turns false only inside the dialog's callback. Until the dialog calls back,
     * every call shows the menu again, and the runnable never runs without that callback.
     */
    fun showHomeMenuThen(runnable: Runnable) {
        if (homeMenuPending) {
            MainActivity.showPaywallDialog(requireActivity(), "home_menu", false) {
                homeMenuPending = false
                runnable.run()
            }
        } else {
            runnable.run()
        }
    }

    private fun onSettingsClick() {
        logEvent("settings_click")
        navigateToSettings()
    }

    private fun logEvent(event: String) {
        if (activity == null || activity !is MainActivity) return
        (activity as MainActivity).logEvent(event)
    }

    private fun openDetector(detectorType: DetectorType) {
        if (ActivityUtils.isContextUnavailable(context)) return
        if (activity == null || activity !is MainActivity) return

        // Marks that a tool was opened, so the rate dialog appears when the user comes back to
        // this screen.
        SharedFlag.setFlag(true)
        (activity as MainActivity).openMetalDetector(detectorType)
    }

    private fun launchImageIdentifier() {
        if (ActivityUtils.isContextUnavailable(context)) return
        if (activity == null || activity !is MainActivity) return

        SharedFlag.setFlag(true)
        context?.let {
            ImageIdentifierActivity.launch(it, IdentifierType.ROCK)
        }
    }

    private fun navigateToSettings() {
        // Skips navigation once the fragment or its context is gone, since findNavController needs
        // an attached fragment; the settings destination gets an empty bundle.
        if (ActivityUtils.isFragmentUnavailable(this) || ActivityUtils.isContextUnavailable(context)) return
        val bundle = Bundle()
        val navController = NavHostFragment.findNavController(this)
        NavigationHelper.navigate(navController, NavIds.homeFragment, NavIds.settingsFragment, bundle)
    }

    private fun openStory(position: Int) {
        if (position < 0) return
        if (ActivityUtils.isContextUnavailable(context)) return
        if (activity == null || activity !is MainActivity) return

        // StoryActivity receives the full page list with the tapped position as its starting page;
        // for example, tapping the third image passes 2.
        context?.let { StoryActivity.launch(it, StoryData.getStoryPages(), position) }
    }
}
