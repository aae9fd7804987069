/*
 * Builds a ViewBindingAdapter from inflate and bind lambdas and attaches it to the RecyclerView.
 * It then applies any initial items and click listeners, and returns the adapter so callers can
 * pass later lists to setItems.
 */
package app.ui.recycler

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

fun <T, VB : androidx.databinding.ViewDataBinding> RecyclerView.setupAdapter(
    inflate: (LayoutInflater, ViewGroup, Boolean) -> VB,
    bind: (VB, T, Int) -> Unit,
    initialItems: List<T>? = null,
    onItemClick: ((T, Int, View) -> Unit)? = null,
    onItemLongClick: ((T, Int, View) -> Unit)? = null,
): ViewBindingAdapter<T, VB> {
    val adapter = ViewBindingAdapter(inflate, bind)

    this.adapter = adapter
    initialItems?.let { adapter.setItems(it) }
    onItemClick?.let { adapter.setOnItemClickListener(it) }
    onItemLongClick?.let { adapter.setOnItemLongClickListener(it) }

    return adapter
}
