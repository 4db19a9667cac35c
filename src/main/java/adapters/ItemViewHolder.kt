/*
 * Holds one item view's binding, a back-reference to its MultiViewAdapter, and the view's Context.
 */
package adapters

import views.ItemBinding
import android.content.Context
import androidx.recyclerview.widget.RecyclerView

class ItemViewHolder(
    val host: MultiViewAdapter,
    val binding: ItemBinding
) : RecyclerView.ViewHolder(binding.b) {
    val context: Context = binding.b.context
}
