package app.libraries

import B8.i_2
import B8.j_2
import J8.a_2
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Header row item; the holder only wraps the view and binds no data.
 */
class HeaderItem : a_2<HeaderItem.HeaderViewHolder>() {

	override fun getType(): Int {
		return i_2.x
	}

	override fun l(): Int {
		return j_2.f
	}

	override fun m(v: View): HeaderViewHolder {
		return HeaderViewHolder(v)
	}

	class HeaderViewHolder(headerView: View) : RecyclerView.ViewHolder(headerView)
}
