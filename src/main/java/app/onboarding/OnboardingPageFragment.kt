package app.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * A page that only shows the layout it is created with.
 */
class OnboardingPageFragment : OnboardingPage() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(requireArguments().getInt(LAYOUT), container, false)

    companion object {
        private const val LAYOUT = "layout"

        fun create(name: String?, layoutRes: Int): OnboardingPage = OnboardingPageFragment().apply {
            arguments = Bundle().apply { putInt(LAYOUT, layoutRes) }
        }
    }
}
