/*
 * Keeps the text card binding; its root layout is the row view.
 */
package wellevex.ui

import androidx.recyclerview.widget.RecyclerView
import app.binding.TextCardBinding

class KeywordViewHolder(val binding: TextCardBinding) : RecyclerView.ViewHolder(binding.layout)
