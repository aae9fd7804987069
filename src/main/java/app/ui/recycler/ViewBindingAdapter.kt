/*
 * Generic adapter that inflates one ViewBinding per row through the given lambda and passes the
 * binding, item and position to onBind. setItems diffs the old list against the new one by
 * equality and sends precise insert, remove and move updates rather than a full refresh. The click
 * listener is read when a tap happens, so setting it later reaches rows that are already bound. A
 * long-click handler, by contrast, is attached only to rows bound after that listener is set.
 */
package app.ui.recycler

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

open class ViewBindingAdapter<T, VB : ViewBinding>(
    private val inflateBinding: (LayoutInflater, ViewGroup, Boolean) -> VB,
    private val onBind: (VB, T, Int) -> Unit
) : RecyclerView.Adapter<ViewBindingAdapter.BindingViewHolder<VB>>() {

    /**
     * Changed only by setItems, which stores its own copy of the list it is given.
     */
    private var items: List<T> = mutableListOf()
    private var clickListener: ((T, Int, View) -> Unit)? = null
    private var longClickListener: ((T, Int, View) -> Unit)? = null

    class BindingViewHolder<VB : ViewBinding>(val binding: VB) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<VB> {
        val inflater = LayoutInflater.from(parent.context)
        val binding = inflateBinding(inflater, parent, false)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<VB>, position: Int) {
        // The item is captured at bind time; the click lambdas below read the position when they
        // run, because rows moved by setItems keep their binding.
        val item = getItems()[position]
        onBind(holder.binding, item, position)
        // A tap goes to clickListener and, once a long-click listener is set, a long press to it.
        if (longClickListener != null) {
            holder.itemView.setOnLongClickListener {
                // bindingAdapterPosition can be NO_POSITION (-1) if the row was removed but is
                // still on screen.
                longClickListener?.invoke(item, holder.bindingAdapterPosition, holder.itemView)
                true
            }
        }
        holder.itemView.setOnClickListener {
            clickListener?.invoke(item, holder.bindingAdapterPosition, holder.itemView)
        }
    }

    override fun getItemCount(): Int = getItems().size

    fun getItems(): List<T> = items

    fun setOnItemClickListener(listener: (T, Int, View) -> Unit) {
        clickListener = listener
    }

    fun setOnItemLongClickListener(listener: (T, Int, View) -> Unit) {
        longClickListener = listener
    }

    fun setItems(newItems: List<T>) {
        // Both checks use equals, so an edited item counts as a removal plus an insertion, not a
        // change: old [A, B] against new [A, B2] removes B and inserts B2.
        val diffUtil = object : DiffUtil.Callback() {
            override fun getOldListSize() = items.size
            override fun getNewListSize() = newItems.size

            override fun areItemsTheSame(oldPos: Int, newPos: Int): Boolean {
                return items[oldPos] == newItems[newPos]
            }

            override fun areContentsTheSame(oldPos: Int, newPos: Int): Boolean {
                return items[oldPos] == newItems[newPos]
            }
        }

        // Runs on the calling thread and, with this overload, detects moves, so a large list costs
        // time on that thread.
        val diffResult = DiffUtil.calculateDiff(diffUtil)
        // The list is swapped before dispatch, so any binds triggered by the updates read the new
        // items instead of the old ones.
        items = newItems.toMutableList()
        diffResult.dispatchUpdatesTo(this)
    }
}
