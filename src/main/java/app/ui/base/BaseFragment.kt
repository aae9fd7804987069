package app.ui.base

import app.onboarding.OnboardingPage

/**
 * Base of the onboarding pages built from bindings: told when the page's navigation state changes.
 */
abstract class BaseFragment : OnboardingPage() {

    open fun onVisibilityChanged(visible: Boolean, animate: Boolean) {}

    override fun setNavigationEnabled(enabled: Boolean, animate: Boolean) = onVisibilityChanged(enabled, animate)
}
