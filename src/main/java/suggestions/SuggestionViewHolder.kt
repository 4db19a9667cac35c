package suggestions

import androidx.recyclerview.widget.RecyclerView
import app.binding.TextCardBinding

/** Holder of one search suggestion row: its text card binding. */
class SuggestionViewHolder(val binding: TextCardBinding) : RecyclerView.ViewHolder(binding.layout)
