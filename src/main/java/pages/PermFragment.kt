/*
 * Shows the onboarding permission page, whose allow button asks for the notification permission
 * and then enables or disables itself from the answer.
 */
package pages

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.onboarding.OnboardingPage
import app.permission.PermissionActivityChecker
import com.renviren.android.rockidentifier.R

/**
 * The onboarding permission page: its button asks for the notification permission.
 */
class PermFragment : OnboardingPage() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.onboarding_perm, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.permAllowButton).setOnClickListener {
            PermissionActivityChecker.requestNotificationPermission(requireActivity(), object : PermissionActivityChecker.Callback {
                override fun onResult(granted: Boolean) {
                    // it is the clicked button: it stays disabled once the permission is granted,
                    // and is enabled again on a refusal so the user can retry.
                    it.isEnabled = !granted
                }
            }, false)
        }
    }
}
