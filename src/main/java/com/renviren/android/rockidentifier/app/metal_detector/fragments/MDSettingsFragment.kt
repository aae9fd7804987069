/*
 * Settings screen for the metal detector that shows the stored magnetic threshold and alarm and
 * lets the user change them through dialogs. A tap on either row first bumps a counter persisted
 * in MDSharedPrefUtils. When the new count is even, opening the dialog goes through the host
 * activity's ad step; when it is odd, the dialog opens at once. A choice made in a dialog is
 * written back to MDSharedPrefUtils and the matching label is refreshed, so the screen always
 * shows what is stored.
 */
package com.renviren.android.rockidentifier.app.metal_detector.fragments

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.extensions.setScaleClickListenerWithEvent
import com.renviren.android.rockidentifier.app.metal_detector.activities.MetalDetectorActivity
import com.renviren.android.rockidentifier.app.metal_detector.models.MDAlarm
import com.renviren.android.rockidentifier.app.metal_detector.utilities.MDSharedPrefUtils
import app.utils.ActivityUtils
import metaldetector.R
import databinding.FragmentMdSettingsBinding
import dialogs.AlarmSelectDialog
import dialogs.ThresholdSelectDialog

class MDSettingsFragment : Fragment() {
    /**
     * Set in onCreateView and only read through safe calls, so any use while it is null does
     * nothing.
     */
    private var binding: FragmentMdSettingsBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = FragmentMdSettingsBinding.inflate(inflater, container, false)
        // Each click listener carries its own event name string, which is passed to
        // setScaleClickListenerWithEvent along with the action.
        binding?.backButton?.setScaleClickListenerWithEvent("md_back") { onBackClicked() }

        binding?.alarmLevelRow?.setScaleClickListenerWithEvent("md_alarm_level") {
            onAlarmLevelClicked()
        }
        binding?.alarmSelectRow?.setScaleClickListenerWithEvent("md_alarm_select") {
            onAlarmSelectClicked()
        }
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Fills the range text from the shared constants, giving 75 and 600 as the bounds.
        binding?.thresholdRange?.text =
            getString(R.string.md_threshold_range, MDSharedPrefUtils.MIN_MAGNETIC_THRESHOLD, MDSharedPrefUtils.MAX_MAGNETIC_THRESHOLD)
        updateThresholdLabel()
        updateAlarmLabel()
    }

    private fun onBackClicked() {
        findNavController().popBackStack()
    }

    private fun onAlarmLevelClicked() {
        runWithAdGate { openThresholdDialog() }
    }

    private fun onAlarmSelectClicked() {
        runWithAdGate { openAlarmDialog() }
    }

    // Every second gated action is preceded by an interstitial ad
    private fun runWithAdGate(runnable: Runnable) {
        // The counter is persisted, so its parity carries over between visits and launches and is
        // shared by both rows. For example, a stored 3 becomes 4, which is even, so the ad step
        // runs first; the next tap makes 5 and opens the dialog directly. On a fresh install the
        // first tap makes 1 and opens directly.
        val count = MDSharedPrefUtils.adClickCount + 1
        MDSharedPrefUtils.adClickCount = count
        if (count % 2 == 0) {
            showInterstitialThen(runnable)
        } else {
            runnable.run()
        }
    }

    private fun openThresholdDialog() {
        // Skips opening the dialog when the activity is gone or finishing, and seeds the dialog
        // with the currently stored threshold.
        if (ActivityUtils.isFinishingOrDestroyed(activity)) return
        val context = activity ?: return
        val dialog = ThresholdSelectDialog(context, MDSharedPrefUtils.magneticThreshold) { threshold ->
            onThresholdSelected(threshold)
        }
        dialog.show()
    }

    private fun openAlarmDialog() {
        if (ActivityUtils.isFinishingOrDestroyed(activity)) return
        val context = activity ?: return
        // Seeds the dialog with the stored alarm, which is the default alarm when none has been
        // saved yet.
        val dialog = AlarmSelectDialog(context, MDSharedPrefUtils.alarm) { alarm ->
            onAlarmSelected(alarm)
        }
        dialog.show()
    }

    private fun onAlarmSelected(alarm: MDAlarm) {
        saveAlarm(alarm)
    }

    private fun onThresholdSelected(threshold: Int) {
        saveThreshold(threshold)
    }

    private fun showInterstitialThen(runnable: Runnable) {
        val activity = activity
        // The runnable is handed on only when the host is MetalDetectorActivity; with any other
        // host it is not run.
        if (activity is MetalDetectorActivity) {
            activity.runWithAd(runnable)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateThresholdLabel() {
        // Shows the stored threshold as a bare integer, which falls back to 120 when none has been
        // saved.
        binding?.thresholdValue?.text = "${MDSharedPrefUtils.magneticThreshold}"
    }

    private fun updateAlarmLabel() {
        // Returns early when the fragment's context or the fragment itself is unavailable;
        // otherwise formats the alarm's number into the label string.
        if (ActivityUtils.isContextUnavailable(context) || ActivityUtils.isFragmentUnavailable(this)) return
        binding?.alarmLabel?.text = context?.getString(R.string.md_alarm_label, MDSharedPrefUtils.alarm.alarmNumber)
    }

    private fun saveAlarm(alarm: MDAlarm) {
        // Stores the alarm first so the label refresh reads the new value back.
        MDSharedPrefUtils.alarm = alarm
        updateAlarmLabel()
    }

    private fun saveThreshold(threshold: Int) {
        // Stores the threshold before updating the label, because the label reads it back from
        // preferences.
        MDSharedPrefUtils.magneticThreshold = threshold
        updateThresholdLabel()
    }
}
