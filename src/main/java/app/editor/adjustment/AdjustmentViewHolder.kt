/*
 * Holds one adjustment row's icon and label and turns a click on the row into a selection. The
 * click moves the adapter's highlight, rebinds every row, and hands the new index to the fragment
 * so its seekbar switches to that type.
 */
package app.editor.adjustment

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galdafen.droid.gifmaker.R

class AdjustmentViewHolder(val adapter: AdjustmentAdapter, itemView: View) : RecyclerView.ViewHolder(itemView) {
    val imageView: ImageView = itemView.findViewById(R.id.adjustment_iv)
    val textView: TextView = itemView.findViewById(R.id.adjustment_tv)

    init {
        itemView.setOnClickListener {
            // Read once: after notifyDataSetChanged the holder has no position (NO_POSITION).
            val adapterPosition = adapterPosition
            if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
            adapter.selectedPosition = adapterPosition
            // Every row is rebound because the previously highlighted position is not kept
            // anywhere once selectedPosition is overwritten.
            adapter.notifyDataSetChanged()
            // Both fields must be set before the sync, which reads currentAdjustment;
            // adapterPosition is what the fragment saves.
            adapter.onSelectionChangeListener.adapterPosition = adapterPosition
            adapter.onSelectionChangeListener.currentAdjustment = AdjustmentType.values()[adapterPosition]
            adapter.onSelectionChangeListener.syncSeekbarWithAdjustment()
        }
    }
}
