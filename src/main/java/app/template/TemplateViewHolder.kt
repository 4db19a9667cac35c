package app.template

import androidx.recyclerview.widget.RecyclerView
import views.ItemBinding

/**
 * Holds one template cell of the template list: the template's image and its selection mark.
 */
class TemplateViewHolder(val binding: ItemBinding) : RecyclerView.ViewHolder(binding.root)
