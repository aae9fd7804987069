/*
 * Shows ImidHistory entries in a RecyclerView. Each row has a bitmap loaded from photoUriString,
 * the image name, the score with two decimals and the date. The adapter keeps the very list it is
 * given, so removeItem also shrinks the caller's list. Every tappable area of a row reports to the
 * same ItemClickListener with the row's adapter position, so the receiver must tell the areas
 * apart by the View it receives.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ImidHistoryItemBinding
import app.extensions.setScaleClickListenerWithEvent
import app.util.BitmapLoader
import com.renviren.android.rockidentifier.app.image_identifier.models.ImidHistory
import com.renviren.android.rockidentifier.app.utils.apputils.ItemClickListener
import java.text.SimpleDateFormat
import java.util.Locale

class ImidHistoryAdapter(
    rowItems: MutableList<ImidHistory>,
    private val listener: ItemClickListener
) : RecyclerView.Adapter<ImidHistoryAdapter.ImidHistoryViewHolder>() {

    private var items = rowItems

    fun removeItem(position: Int) {
        // Negative positions, such as RecyclerView.NO_POSITION, are ignored. An index at or past
        // the end still throws from removeAt.
        if (position < 0) return
        items.removeAt(position)
        notifyItemRemoved(position)
    }

    fun getItem(position: Int) = items[position]

    fun getListener(): ItemClickListener = listener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImidHistoryViewHolder {
        val itemBinding =
            ImidHistoryItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ImidHistoryViewHolder(itemBinding)
    }

    override fun onBindViewHolder(holder: ImidHistoryViewHolder, position: Int) {
        getItem(position).run {
            holder.binding.image.setImageBitmap(
                BitmapLoader.loadBitmap(holder.itemView.context, photoUriString)
            )
            holder.binding.imageName.text = imageName
            // The score is printed as stored with a "% " prefix, so 87.456 becomes "% 87.46".
            // String.format uses the default locale, so the decimal separator may be a comma.
            holder.binding.score.text =
                "% " + String.format("%.2f", score)
            // A new SimpleDateFormat is built on every bind. The pattern gives day, month,
            // four-digit year and 24-hour time down to the second.
            holder.binding.date.text =
                SimpleDateFormat("dd.MM.yyyy HH:mm:ss", Locale.getDefault()).format(date)
        }
    }

    override fun getItemCount(): Int = items.size

    inner class ImidHistoryViewHolder(val binding: ImidHistoryItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            // absoluteAdapterPosition is read when the click happens, not at bind time, so it
            // still matches the row after earlier removals have shifted it. It can be NO_POSITION
            // (-1) while a layout is pending, and removeItem ignores that value.
            val clickListener = View.OnClickListener {
                getListener().onItemClick(it, absoluteAdapterPosition)
            }
            binding.imageLayout.setScaleClickListenerWithEvent(
                "imid_history_image",
                null,
                clickListener
            )
            binding.textLayout.setScaleClickListenerWithEvent(
                "imid_history_text",
                null,
                clickListener
            )
            binding.scoreLayout.setScaleClickListenerWithEvent(
                "imid_history_score",
                null,
                clickListener
            )
            binding.deleteLayout.setScaleClickListenerWithEvent(
                "imid_history_delete",
                null,
                clickListener
            )
        }
    }
}
