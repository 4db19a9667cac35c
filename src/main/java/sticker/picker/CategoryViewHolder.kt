/*
 * Holds a TwoTextBinding and uses its firstText view as the row's root view.
 */
package sticker.picker

import androidx.recyclerview.widget.RecyclerView
import app.view.binding.TwoTextBinding

class CategoryViewHolder(
    val binding: TwoTextBinding
) : RecyclerView.ViewHolder(binding.firstText)
