/*
 * Lists every ItemData entry as a selectable option. A click records the choice in the
 * activity-scoped ItemHolder and, after half a second, moves the OnboardingActivity to its next
 * page. Each row binding gets the item, the shared view model and the view lifecycle owner, so its
 * layout can observe the selection.
 */
package app.onboarding

import app.viewmodel.ItemHolder
import app.model.ItemData
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.ui.binding.ImageItemBindingBase
import app.ui.binding.Onb2OptionsBinding
import app.ui.recycler.setupAdapter
import com.renviren.android.rockidentifier.app.onboarding.OnboardingActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class Onb2Fragment : BaseBindingFragment<Onb2OptionsBinding>() {

	/**
	 * Scoped to the activity, so other fragments of that activity that obtain ItemHolder the same
	 * way share the selection.
	 */
	val viewModel: ItemHolder by activityViewModels()

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		setupRecyclerView()
	}

	private fun setupRecyclerView() {
		binding.recyclerView.setupAdapter(
			inflate = ImageItemBindingBase::inflate,
			bind = { itemBinding, item, _ ->
				bindItem(itemBinding, item)
			},
			initialItems = ItemData.entries,
			onItemClick = { item, _, _ ->
				onItemClicked(item)
			}
		)
	}

	private fun onItemClicked(item: ItemData) {
		viewModel.selectItem(item)

		lifecycleScope.launch {
			delay(500)
			(requireActivity() as OnboardingActivity).advancePage()
		}
	}

	private fun bindItem(binding: ImageItemBindingBase, item: ItemData) {
		binding.setItem(item)
		binding.setHolder(viewModel)
		binding.lifecycleOwner = viewLifecycleOwner
	}

	override fun createBinding(
		inflater: LayoutInflater,
		container: ViewGroup?
	): Onb2OptionsBinding {
		return Onb2OptionsBinding.inflate(inflater, container, false)
	}
}
