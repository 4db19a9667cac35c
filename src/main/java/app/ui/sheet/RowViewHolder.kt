package app.ui.sheet

import androidx.recyclerview.widget.RecyclerView
import app.binding.TextCardBinding

/**
 * Holder for a text card, rooted at the binding's layout.
 */
class RowViewHolder (val binding: TextCardBinding): RecyclerView.ViewHolder(binding.layout)
