package ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A row of a reorderable list that knows whether it is being dragged or swiped. */
class BlockDetailViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    @JvmField var isDragging = false
    @JvmField var isSwiping = false
}
