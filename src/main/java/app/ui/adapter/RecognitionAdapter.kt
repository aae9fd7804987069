/*
 * Lists MYMTensorFlowRecognition results, showing each name and its score as a percentage of
 * maxScore, with the first row styled as selected. The constructor keeps the given list as it is.
 * replaceItems instead copies the incoming list, stores the new maxScore and redraws every row
 * with notifyDataSetChanged. RecognitionViewHolder looks up its views once per inflated row, and
 * every bind then writes to those same views.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.resources.ColorIds
import app.resources.DrawableIds
import app.resources.LayoutIds
import app.resources.ViewIds
import app.utils.ColorResolver
import com.renviren.android.rockidentifier.app.tensor_lite.model.MYMTensorFlowRecognition

class RecognitionAdapter(
    rowItems: List<MYMTensorFlowRecognition>,
    private var maxScore: Float
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var items = rowItems

    fun getItem(position: Int) = items[position]

    fun replaceItems(data: List<MYMTensorFlowRecognition>, maxScore: Float) {
        // Because of the copy, later changes to the caller's list do not reach the adapter until
        // replaceItems is called again.
        this.items = ArrayList(data)
        this.maxScore = maxScore
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemLayoutView = LayoutInflater.from(parent.context).inflate(LayoutIds.recognitionItem,
            parent, false)
        return RecognitionViewHolder(itemLayoutView)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val recognition = getItem(position)
        // The cast holds because onCreateViewHolder only ever creates a RecognitionViewHolder.
        val viewHolder = viewHolder as RecognitionViewHolder
        viewHolder.nameView.text = recognition.displayName
        // Scores are scaled against maxScore rather than against 1. A score of 0.42 with maxScore
        // 0.6 shows "% 70.00", and a row whose score equals maxScore shows 100. A maxScore of 0
        // gives Infinity or NaN from the Float division instead of throwing.
        viewHolder.scoreView.text = "% " + String.format("%.2f", (100 * (recognition.score / maxScore)))
        // Only row 0 gets the selected look. Both branches set background, tint and text colours
        // because holders are reused.
        if (position == 0) {
            viewHolder.container.setBackgroundResource(DrawableIds.selectedBackground)
            viewHolder.nameView.setTextColor(
                ColorResolver.resolveColor(viewHolder.itemView.context, android.R.color.white)
            )
            viewHolder.scoreView.setBackgroundResource(DrawableIds.selectedBackground)
            viewHolder.scoreView.backgroundTintList = ColorResolver.resolveColorStateList(
                viewHolder.itemView.context,
                android.R.color.white
            )
            viewHolder.scoreView.setTextColor(
                ColorResolver.resolveColor(viewHolder.itemView.context, ColorIds.textPrimary)
            )
        } else {
            viewHolder.container.setBackgroundResource(DrawableIds.defaultBackground)
            viewHolder.nameView.setTextColor(
                ColorResolver.resolveColor(viewHolder.itemView.context, ColorIds.textPrimary)
            )
            viewHolder.scoreView.setBackgroundResource(DrawableIds.selectedBackground)
            // The score view keeps the same drawable on every row. Clearing the tint list is what
            // removes the white tint that a reused holder may still carry from row 0.
            viewHolder.scoreView.backgroundTintList = null
            viewHolder.scoreView.setTextColor(
                ColorResolver.resolveColor(viewHolder.itemView.context, ColorIds.textSecondary)
            )
        }
    }

    /**
     * Holds the three views each bind writes to, found once per inflated row instead of on every
     * bind.
     */
    private inner class RecognitionViewHolder(itemLayoutView: View) :
        RecyclerView.ViewHolder(itemLayoutView) {
        val nameView: TextView = itemLayoutView.findViewById(ViewIds.nameView)
        val scoreView: TextView = itemLayoutView.findViewById(ViewIds.scoreView)
        val container: ConstraintLayout = itemLayoutView.findViewById(ViewIds.container)
    }

}
