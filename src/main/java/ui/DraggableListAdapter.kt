package ui

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** A list whose rows can be dragged to new places; each row shows its item's text. */
class DraggableListAdapter : RecyclerView.Adapter<BlockDetailViewHolder>() {
    @JvmField
    val items = ArrayList<Any?>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BlockDetailViewHolder =
        BlockDetailViewHolder(TextView(parent.context))

    override fun onBindViewHolder(holder: BlockDetailViewHolder, position: Int) {
        (holder.itemView as TextView).text = items[position]?.toString()
    }

    override fun getItemCount(): Int = items.size
}
