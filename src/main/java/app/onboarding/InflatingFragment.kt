/*
 * A fragment that only inflates InflatingBinding through the base class's createBinding hook and
 * adds no further behaviour.
 */
package app.onboarding

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.InflatingBinding

class InflatingFragment : BaseBindingFragment<InflatingBinding>() {

	override fun createBinding(
		inflater: LayoutInflater,
		container: ViewGroup?
	): InflatingBinding {
		return InflatingBinding.inflate(inflater, container, false)
	}
}
