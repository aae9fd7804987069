/*
 * Shows the result entries for the item chosen in the activity-scoped ItemHolder. onViewCreated
 * first binds the view model, then builds the adapter with no rows, then observes selectedItem and
 * replaces the rows with that item's resultEntries on each change. The order matters because the
 * observer writes to the adapter, which must already exist.
 */
package app.onboarding

import app.viewmodel.ItemHolder
import app.model.ItemData
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.ui.binding.RowInfoBinding
import app.ui.binding.ResultBinding
import app.ui.recycler.ViewBindingAdapter
import app.ui.recycler.setupAdapter
import java.util.Locale

class ResultFragment : BaseBindingFragment<ResultBinding>() {

	val viewModel: ItemHolder by activityViewModels()
	/**
	 * Assigned in setupRecyclerView; reading it before then throws.
	 */
	private lateinit var adapter: ViewBindingAdapter<ItemData.Entry, RowInfoBinding>

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		setupBinding()
		setupRecyclerView()
		setupObservers()
	}

	private fun setupObservers() {
		viewModel.selectedItem.observe(viewLifecycleOwner) { item ->
			onItemsChanged(
				item
			)
		}
	}

	private fun onItemsChanged(data: ItemData) {
		adapter.setItems(data.resultEntries())
	}

	private fun setupBinding() {
		binding.setViewModel(viewModel)
		binding.lifecycleOwner = viewLifecycleOwner
	}

	private fun setupRecyclerView() {
		adapter = binding.recyclerView.setupAdapter(
			inflate = RowInfoBinding::inflate,
			bind = ::bindResultItem,
			initialItems = emptyList()
		)
	}

	private fun bindResultItem(binding: RowInfoBinding, item: ItemData.Entry, pos: Int) {
		binding.run {
			// Subtitles are upper-cased with Locale.ROOT so the result does not depend on the
			// device language, for example the Turkish dotted i.
			subtitleView.text = getString(item.subtitleRes()).uppercase(Locale.ROOT)
			titleView.text = getString(item.titleRes())
			iconView.setImageResource(item.iconRes())
		}
	}

	override fun createBinding(
		inflater: LayoutInflater,
		container: ViewGroup?
	): ResultBinding {

		return ResultBinding.inflate(inflater, container, false)
	}
}
