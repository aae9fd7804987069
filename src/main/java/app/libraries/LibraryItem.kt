package app.libraries

import B8.d_2
import B8.e_2
import B8.i_2
import B8.n_2
import C8.f_2
import F8.j_2
import F8.x_2
import J8.a_2
import android.content.Context
import android.content.Intent
import android.content.res.TypedArray
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class LibraryItem(
	val library: f_2,
	private val libsBuilder: d_2
) : a_2<LibraryItem.LibraryViewHolder>() {

	override fun getType(): Int {
		return i_2.w
	}

	override fun l(): Int {
		return B8.j_2.d
	}

	/**
	 * Holders are recycled, so every path either sets or clears the click listener; a stale
	 * listener would otherwise open the wrong library.
	 */
	override fun h(holder: LibraryViewHolder, payloads: List<Any>) {
		super.h(holder, payloads)

		val context = holder.itemView.context

		holder.textView.text = library.m()

		when {
			j_2.b(library) !== null -> {
				// Clickable only when j_2.b(library) exists and either its e() is non-empty or
				// libsBuilder.r() is true.
				if (!j_2.b(library)?.e().isNullOrEmpty() || libsBuilder.r()
				) {
					holder.itemView.setOnClickListener { v: View ->
						onItemClicked(context, v)
					}
				} else {
					holder.itemView.setOnClickListener(null)
				}
			}
			else -> holder.itemView.setOnClickListener(null)
		}
	}

	override fun m(v: View): LibraryViewHolder {
		return LibraryViewHolder(v)
	}

	private fun onItemClicked(context: Context, v: View) {
		e_2.a.b()

		showLibraryInfo(context, libsBuilder, library)
	}

	class LibraryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

		/**
		 * The item layout root must itself be a TextView, or this cast throws.
		 */
		val textView: TextView = itemView as TextView

		init {
			x_2.p(itemView.context) { a: TypedArray ->
				applyTextColor(a)
			}
		}

		private fun applyTextColor(a: TypedArray) {
			textView.setTextColor(a.getColorStateList(n_2.h))
		}
	}

	private fun showLibraryInfo(context: Context, libsBuilder: d_2, library: f_2) {
		try {
			// With r() true and a non-empty b(), a dialog is shown and the ACTION_VIEW intent
			// below is skipped.
			if (libsBuilder.r()) {
				if (!j_2.b(library)?.b().isNullOrEmpty()
				) {
					val b = x6.b_2(context)
					val libraryConstant = j_2.b(library)
					val libraryString = when {
						libraryConstant != null -> j_2.a(libraryConstant)
						else -> ""
					}
					b.e(
						y1.b_2.a(
							libraryString ?: "",
							0
						)
					)
					b.create().show()
					return
				}
			}
			val libraryConstant = j_2.b(library)
			context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(libraryConstant?.e())))
		} catch (e: Exception) {

		}
	}
}
