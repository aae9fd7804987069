/*
 * Gives onboarding fragments a shared view setup: subclasses supply the binding through
 * createBinding, and onCreateView stores it in binding and pads it for window insets before
 * returning its root.
 */
package app.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.extensions.applyInsetsPadding
import app.ui.base.BaseFragment
import androidx.viewbinding.ViewBinding

abstract class BaseBindingFragment<VB : ViewBinding> : BaseFragment() {

	/**
	 * Only usable from onCreateView onward.
	 */
	protected lateinit var binding: VB

	abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): VB

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		binding = createBinding(inflater, container)
		binding.root.applyInsetsPadding()
		return binding.root
	}

	override fun onVisibilityChanged(visible: Boolean, animate: Boolean) {}
}
