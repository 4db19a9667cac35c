/*
 * Fills a list with one row per AdjustmentType, showing each type's icon and name. The row at
 * selectedPosition is tinted with the theme color and the others stay gray. View holders move that
 * position on click.
 */
package app.editor.adjustment

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galdafen.droid.gifmaker.R

class AdjustmentAdapter(val context: Context, val onSelectionChangeListener: AdjustmentFragment) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Index into AdjustmentType.values(). The fragment sets it from its restored position, and a
     * row click moves it before all rows are rebound.
     */
    var selectedPosition: Int = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return LayoutInflater.from(parent.context).inflate(R.layout.adjustment_list_item_layout, parent, false).let {
            AdjustmentViewHolder(this@AdjustmentAdapter, it)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as AdjustmentViewHolder
        // Rows follow enum declaration order, so position 2 shows the third declared
        // AdjustmentType.
        val adjustmentType = AdjustmentType.values()[position]
        holder.imageView.setImageResource(adjustmentType.imageId)
        holder.textView.text = adjustmentType.name

        with(holder.adapter) {
            // Inside with(holder.adapter), selectedPosition and context come from the holder's
            // adapter, and the check uses holder.adapterPosition rather than the position
            // argument.
            if (selectedPosition == holder.adapterPosition) {
                holder.imageView.setColorFilter(context.getColor(R.color.theme))
                holder.textView.setTextColor(context.getColor(R.color.white_100))
            } else {
                holder.imageView.setColorFilter(context.getColor(R.color.gray_100))
                holder.textView.setTextColor(context.getColor(R.color.gray_100))
            }
        }
    }

    override fun getItemCount(): Int = AdjustmentType.values().size
}
