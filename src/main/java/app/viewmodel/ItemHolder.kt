package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.model.ItemData

/**
 * Holds the option picked on the onboarding options page, shared at activity scope.
 */
class ItemHolder : ViewModel() {
    private val selected = MutableLiveData<ItemData>()

    val selectedItem: LiveData<ItemData> get() = selected

    fun selectItem(item: ItemData) {
        selected.value = item
    }
}
