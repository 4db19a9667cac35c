/*
 * Holds an adjustment binding, whose root must be a CardView or construction throws.
 */
package app.ui.sheet

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import adjustment.AdjustmentBinding

class CardViewHolder (val binding: AdjustmentBinding) : RecyclerView.ViewHolder(binding.root as CardView)
