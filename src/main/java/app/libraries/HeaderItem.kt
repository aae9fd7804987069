/*
 * Defines a FastAdapter list header row that binds no data: its type id and layout come from the
 * library's resources, and its holder only wraps the inflated view.
 */
package app.libraries

import com.mikepenz.aboutlibraries.R
import com.mikepenz.fastadapter.items.AbstractItem
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class HeaderItem : AbstractItem<HeaderItem.HeaderViewHolder>() {

	override val type: Int get() {
		return R.id.header_item_id
	}

	override val layoutRes: Int get() {
		return R.layout.listheader_opensource
	}

	override fun getViewHolder(v: View): HeaderViewHolder {
		return HeaderViewHolder(v)
	}

	class HeaderViewHolder(headerView: View) : RecyclerView.ViewHolder(headerView)
}
