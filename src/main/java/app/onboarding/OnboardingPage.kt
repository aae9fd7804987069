package app.onboarding

import androidx.fragment.app.Fragment

/**
 * A page of the onboarding pager. The activity tells the page when navigation away from it is
 * enabled.
 */
abstract class OnboardingPage : Fragment() {
    open fun setNavigationEnabled(enabled: Boolean, animate: Boolean) {}
}
