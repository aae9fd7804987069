/*
 * Shows a list of StoryImage items as RecyclerView rows, each with an optional title string, an
 * image resource and an optional container background. Each new row holder reads StoryConfig once
 * to set the title's starting visibility, colour and size, and wires the row's click area to the
 * listener. onBindViewHolder then fills the holder's cached views for each item.
 */
package app.story.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.extensions.setTrackedClickListener
import app.story.config.StoryConfig
import story.StoryIds
import story.StoryListLayout
import com.renviren.android.rockidentifier.app.story.models.StoryImage
import com.renviren.android.rockidentifier.app.utils.apputils.ItemClickListener

class StoryImageAdapter(
    rowItems: ArrayList<StoryImage>,
    val listener: ItemClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The caller's list is kept by reference, so later edits to it change what this adapter
     * reports.
     */
    private var storyImages: ArrayList<StoryImage> = rowItems

    /**
     * Throws IndexOutOfBoundsException for any position outside 0 until the list size.
     */
    fun getImage(position: Int): StoryImage = storyImages[position]

    override fun getItemCount(): Int {
        return storyImages.size
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val image = getImage(position)
        // The cast holds because onCreateViewHolder returns only this adapter's ViewHolder.
        val holder = viewHolder as ViewHolder
        // Visibility set here overrides what the config chose in init, so a row with a title
        // string shows it even when isTitleVisible is false.
        if (image.textRes == null) {
            holder.titleView.visibility = View.GONE
        } else {
            holder.titleView.visibility = View.VISIBLE
        }
        // With no textRes the text becomes null, so a reused row's old title is cleared.
        holder.titleView.text = image.textRes?.let { id ->
            holder.itemView.context.getString(id)
        }
        holder.imageView.setImageResource(image.imageRes)
        // Without one the container's background is cleared, so a reused holder drops the last
        // item's background.
        image.backgroundRes?.let { res ->
            holder.container.setBackgroundResource(res)
        } ?: holder.container.setBackgroundResource(0)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // create a new view
        val itemLayoutView = LayoutInflater.from(parent.context)
            .inflate(StoryListLayout.ITEM_LAYOUT, parent, false)
        return ViewHolder(itemLayoutView)
    }

    private inner class ViewHolder(itemLayoutView: View) : RecyclerView.ViewHolder(itemLayoutView) {

        /**
         * These views are looked up once per holder, so binding does no repeated findViewById.
         */
        val titleView: TextView = itemLayoutView.findViewById(StoryIds.itemTitle)
        val imageView: ImageView = itemLayoutView.findViewById(StoryIds.itemImage)
        val container: View = itemLayoutView.findViewById(StoryIds.itemContainer)

        init {
            val clickListener = View.OnClickListener { view ->
                listener.onItemClick(view, bindingAdapterPosition)
            }
            // Both branches attach the same tracked click listener
            val clickConfig = StoryConfig.get()
            if (clickConfig != null && clickConfig.customItemClick) {
                itemLayoutView.findViewById<View>(StoryIds.itemClickArea)
                    .setTrackedClickListener("story_list_item_click", listener = clickListener)
            } else {
                itemLayoutView.findViewById<View>(StoryIds.itemClickArea)
                    .setTrackedClickListener("story_list_item_click", listener = clickListener)
            }
            val config = StoryConfig.get()
            if (config != null && config.isTitleVisible) {
                titleView.visibility = View.VISIBLE
            } else {
                titleView.visibility = View.GONE
            }
            config?.let {
                it.titleColor?.let { color ->
                    titleView.setTextColor(color.toInt())
                }
                // The size is truncated to a whole number, so 14.7 becomes 14f, and the TextView
                // treats it as sp.
                it.titleSize?.let { size -> titleView.textSize = size.toInt().toFloat() }
            }
        }
    }

}
