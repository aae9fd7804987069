/*
 * Builds the settings screen. Each row gets a scaled click listener tagged with an analytics event
 * name, and leads to sharing, privacy options, back navigation, ad consent, licenses or the
 * notification toggle. The ad settings row starts hidden and is shown only when AdConsent.load
 * reports that it should be, through updateBannerVisibility. Calls that need the host activity
 * first check that it exists and is not finishing; where MainActivity methods are used, they also
 * check that the host is a MainActivity.
 */
package com.renviren.android.rockidentifier.app.fragments

import dialogs.PrivacyOptionsDialog
import appresources.StringRes
import ads.AdConsent
import consent.ConsentStrings
import app.utils.ActivityUtils.isFinishingOrDestroyed
import app.utils.ActivityUtils.isFragmentUnavailable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.extensions.setScaleClickListenerWithEvent
import appbinding.FragmentSettingsBinding
import app.util.ShareHelper
import com.renviren.android.rockidentifier.app.activities.MainActivity
import com.renviren.android.rockidentifier.app.base.staticnotification.MymStaticNotification
import licenses.Licenses

class SettingsFragment : Fragment() {

    /**
     * Set in onCreateView and nullable, so every access uses safe calls and does nothing while it
     * is null.
     */
    private var binding: FragmentSettingsBinding? = null

    /**
     * Logs the event only when the host is a MainActivity; with no activity or another host type,
     * the event is dropped.
     */
    private fun trackScreenView(event: String) {
        if (activity == null) return
        if (activity !is MainActivity) return

        (activity as MainActivity).logEvent(event)
    }

    /**
     * Passed where AdConsent needs a result callback but the consent outcome needs no handling
     * here.
     */
    class AdConsentNoOpCallback : AdConsent.ResultCallback {
        override fun onConsentResult(consentReady: Boolean) {}
    }

    /**
     * Reports a consent failure as a short generic toast; errorCode and errorMessage are not
     * shown, and nothing is shown once the host is finishing or destroyed.
     */
    class AdErrorToastCallback(private val fragment: SettingsFragment) : AdConsent.ErrorCallback {
        override fun onConsentError(errorCode: Int, errorMessage: String) {
            if (isFinishingOrDestroyed(fragment.activity)) return
            Toast.makeText(fragment.activity, fragment.activity?.getString(ConsentStrings.consentError), Toast.LENGTH_SHORT).show()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentSettingsBinding.inflate(inflater, container, false)
        trackScreenView("settings_screen_view")
        // Stays hidden until the consent check in loadConsentForm or onViewCreated reports that
        // the entry should be visible.
        binding?.adSettingsLayout?.visibility = View.GONE
        binding?.shareLayout?.let {
            it.setScaleClickListenerWithEvent("settings_share") { _ ->
                shareApp()
            }
        }
        binding?.rateLayout?.let {
            it.setScaleClickListenerWithEvent("settings_rate") { _ ->
                showPrivacyOptions()
            }
        }
        binding?.backButton?.let {
            it.setScaleClickListenerWithEvent("settings_back") { _ ->
                findNavController().navigateUp()
            }
        }
        binding?.adSettingsLayout?.let {
            it.setScaleClickListenerWithEvent("settings_ad_settings") { _ ->
                if (isFinishingOrDestroyed(activity) || activity !is MainActivity) return@setScaleClickListenerWithEvent
                AdConsent.show(
                    Runnable {},
                    activity as MainActivity,
                    true,
                    AdConsentNoOpCallback(),
                    AdErrorToastCallback(this)
                )
            }
        }
        binding?.licensesLayout?.let {
            it.setScaleClickListenerWithEvent("settings_licenses") { _ ->
                Licenses.showLicenses(activity)
            }
        }
        binding?.notificationSwitch?.setOnCheckedChangeListener { _, isChecked ->
            MymStaticNotification.setEnabled(requireContext(), isChecked, null)
        }
        // A missing notification instance reads as disabled, because only an explicit true counts
        // as enabled.
        val isNotifEnabled = MymStaticNotification.instanceOrNull()?.isEnabled(requireContext()) == true
        binding?.notificationSwitch?.isChecked = isNotifEnabled
        loadConsentForm()
        return binding?.root
    }

    // Shows or hides the ad settings entry depending on the consent check result
    private fun loadConsentForm() {
        if (!isFinishingOrDestroyed(activity)) {
            activity?.let {
                AdConsent.load(it) { showBanner ->
                    updateBannerVisibility(this, showBanner)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.let {
            AdConsent.load(it) { showBanner ->
                updateBannerVisibility(this, showBanner)
            }
        }
    }

    /**
     * Returns early when isFragmentUnavailable reports the fragment unusable, so a consent answer
     * that comes after the fragment is gone changes nothing.
     */
    private fun updateBannerVisibility(fragment: SettingsFragment, show: Boolean) {
        if (isFragmentUnavailable(fragment)) return
        if (show) {
            fragment.binding?.adSettingsLayout?.visibility = View.VISIBLE
        } else {
            fragment.binding?.adSettingsLayout?.visibility = View.GONE
        }
    }

    private fun shareApp() {
        // Sharing runs only with a context and a MainActivity host; the host's package name and
        // the share text string are handed to ShareHelper.
        if (context != null && activity != null && activity is MainActivity) {
            activity?.let {
                ShareHelper.shareApp(requireContext(), it.packageName, getString(StringRes.shareText))
            }
        }
    }

    private fun showPrivacyOptions() {
        // Without a host activity, no dialog is created.
        val activity = activity ?: return
        PrivacyOptionsDialog(activity).show(true)
    }
}
