/*
 * Shows a fullscreen, non-cancelable dialog that dismisses itself three seconds after its view is
 * created.
 */
package app.onboarding

import app.theme.ThemeResources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.extensions.makeFullscreen
import app.ui.binding.AnalyzingBinding
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AnalyzingDialog : DialogFragment() {

	lateinit var binding: AnalyzingBinding

	override fun getTheme(): Int = ThemeResources.dialogTheme

	override fun onCreateView(
		inflater: LayoutInflater, container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {

		binding = AnalyzingBinding.inflate(inflater, container, false)
		return binding.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		isCancelable = false

		// The delay runs in the fragment's lifecycle scope, so it is cancelled if the dialog is
		// destroyed first; dismissAllowingStateLoss still dismisses the dialog if its state has
		// already been saved.
		lifecycleScope.launch {
			delay(3000)
			dismissAllowingStateLoss()
		}
		dialog?.window?.makeFullscreen()
	}
}
