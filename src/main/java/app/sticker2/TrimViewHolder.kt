/*
 * RecyclerView holder that keeps the AdjustmentBinding and passes its root to the base class.
 */
package app.sticker2

import androidx.recyclerview.widget.RecyclerView
import adjustment.AdjustmentBinding

class TrimViewHolder(
    val binding: AdjustmentBinding
) : RecyclerView.ViewHolder(binding.root)
