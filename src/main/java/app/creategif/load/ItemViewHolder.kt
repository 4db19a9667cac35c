/*
 * Row holder keeping the item binding and its adapter, through which binding reaches the fragment.
 */
package app.creategif.load

import androidx.recyclerview.widget.RecyclerView
import app.binding.SavedGifItemBinding as AdjustmentBinding

class ItemViewHolder(
    val adapter: SavedGifAdapter,
    val binding: AdjustmentBinding
) : RecyclerView.ViewHolder(
    binding.root
)
