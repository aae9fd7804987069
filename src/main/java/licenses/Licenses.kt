/*
 * Reads the aboutlibraries JSON from raw resources, turns each library it lists into a LibraryItem
 * placed after one HeaderItem, and shows the rows in a RecyclerView inside a Material alert
 * dialog. The list is rebuilt each time showLicenses runs, and nothing is cached.
 */
package licenses

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.libraries.HeaderItem
import app.libraries.LibraryItem
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.mikepenz.aboutlibraries.Libs
import com.mikepenz.aboutlibraries.LibsBuilder
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.IItem
import com.mikepenz.fastadapter.adapters.ItemAdapter
import com.renviren.android.rockidentifier.R

/**
 * The open-source libraries the app uses (res/raw/aboutlibraries.json), a header row and then one
 * row per library, each opening its licence.
 */
object Licenses {
    fun showLicenses(activity: FragmentActivity?) {
        // A null activity returns at once without showing anything.
        val context = activity ?: return
        // use closes the raw stream after the whole file is read as text, including when reading
        // throws.
        val json = context.resources.openRawResource(R.raw.aboutlibraries).bufferedReader().use { it.readText() }
        // One LibsBuilder is shared by all the LibraryItems built below.
        val libsBuilder = LibsBuilder()
        val rows = ItemAdapter<IItem<out RecyclerView.ViewHolder>>()
        rows.add(HeaderItem())
        rows.add(Libs.Builder().withJson(json).build().libraries.map { LibraryItem(it, libsBuilder) })
        val list = RecyclerView(context)
        list.layoutManager = LinearLayoutManager(context)
        // FastAdapter.with wraps the item adapter so the header and library rows, which are
        // different item types, share one list.
        list.adapter = FastAdapter.with(rows)
        MaterialAlertDialogBuilder(context)
            .setTitle(R.string.licenses_title)
            .setView(list)
            .show()
    }
}
