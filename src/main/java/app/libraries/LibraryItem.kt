/*
 * Shows one library as a FastAdapter row and, on click, presents its first licence. bindView
 * writes the library name and then installs or clears the click listener according to that
 * licence. A click leads to showLibraryInfo, which either shows the licence text in a dialog or
 * opens the licence url. The license helper takes the first entry of library.licenses, so any
 * further licences are ignored.
 */
package app.libraries

import com.mikepenz.aboutlibraries.LibsBuilder
import com.mikepenz.aboutlibraries.LibsConfiguration
import com.mikepenz.aboutlibraries.R
import com.mikepenz.aboutlibraries.entity.Library
import com.mikepenz.aboutlibraries.entity.License
import com.mikepenz.fastadapter.items.AbstractItem
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import androidx.core.text.HtmlCompat
import android.content.Context
import android.content.Intent
import android.content.res.TypedArray
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class LibraryItem(
	val library: Library,
	private val libsBuilder: LibsBuilder
) : AbstractItem<LibraryItem.LibraryViewHolder>() {

	override val type: Int get() {
		return R.id.library_simple_item_id
	}

	override val layoutRes: Int get() {
		return R.layout.listitem_minimal_opensource
	}

	/**
	 * The listener is set or cleared on every bind because a recycled holder may still carry a
	 * listener from a previously bound item; for example, a library with no licences gets null.
	 */
	override fun bindView(holder: LibraryViewHolder, payloads: List<Any>) {
		super.bindView(holder, payloads)

		val context = holder.itemView.context

		holder.textView.text = library.name

		when {
			license(library) !== null -> {
				// Clickable only when the licence exists and either its url is non-empty or
				// showLicenseDialog is true.
				if (!license(library)?.url.isNullOrEmpty() || libsBuilder.showLicenseDialog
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

	override fun getViewHolder(v: View): LibraryViewHolder {
		return LibraryViewHolder(v)
	}

	private fun onItemClicked(context: Context, v: View) {
		LibsConfiguration.listener

		showLibraryInfo(context, libsBuilder, library)
	}

	class LibraryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

		/**
		 * Casts the root view, so the item layout's root must be a TextView; otherwise
		 * construction throws ClassCastException.
		 */
		val textView: TextView = itemView as TextView

		init {
			// Reads the title colour from the AboutLibraries style attributes; the TypedArray must
			// be recycled once it has been read, as the next lines do.
			val a = itemView.context.obtainStyledAttributes(null, R.styleable.AboutLibraries, R.attr.aboutLibrariesStyle, R.style.AboutLibrariesStyle)
			applyTextColor(a)
			a.recycle()
		}

		private fun applyTextColor(a: TypedArray) {
			textView.setTextColor(a.getColorStateList(R.styleable.AboutLibraries_aboutLibrariesOpenSourceTitle))
		}
	}

	private fun showLibraryInfo(context: Context, libsBuilder: LibsBuilder, library: Library) {
		try {
			// With showLicenseDialog true and licence text, a dialog is shown and the ACTION_VIEW intent
			// below is skipped.
			if (libsBuilder.showLicenseDialog) {
				if (!license(library)?.licenseContent.isNullOrEmpty()
				) {
					val builder = MaterialAlertDialogBuilder(context)
					val libraryLicense = license(library)
					val licenseHtml = when {
						// Newlines become <br /> so that line breaks survive HTML parsing, which
						// would otherwise collapse them into spaces.
						libraryLicense != null -> libraryLicense.licenseContent?.replace("\n", "<br />")
						else -> ""
					}
					builder.setMessage(
						HtmlCompat.fromHtml(
							licenseHtml ?: "",
							0
						)
					)
					builder.create().show()
					return
				}
			}
			val libraryLicense = license(library)
			context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(libraryLicense?.url)))
		} catch (e: Exception) {

		}
	}

	/**
	 * Returns null when the library has no licences, which bindView treats as not clickable.
	 */
	private fun license(library: Library): License? = library.licenses.firstOrNull()
}
