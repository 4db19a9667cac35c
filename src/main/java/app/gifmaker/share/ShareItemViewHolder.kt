/*
 * Holds the thumbnail binding for one share item and attaches a click listener that reads this
 * holder's position and its owning adapter.
 */
package app.gifmaker.share

import androidx.recyclerview.widget.RecyclerView
import app.adapters.MultiViewAdapter
import app.view.binding.ThumbnailBinding

class ShareItemViewHolder(owner: MultiViewAdapter, dataBinding: ThumbnailBinding) : RecyclerView.ViewHolder(dataBinding.root) {
    init {
        itemView.setOnClickListener(ShareItemClickListener(this, owner))
    }

    val binding: ThumbnailBinding = dataBinding
}
