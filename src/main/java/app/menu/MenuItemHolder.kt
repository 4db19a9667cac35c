/*
 * Holds one menu item's TitledImageBinding and, when it is created, sets an ItemClickListener
 * built from 3, itself and the adapter on its whole row view.
 */
package app.menu

import androidx.recyclerview.widget.RecyclerView
import app.adapters.ItemClickListener
import app.adapters.MultiViewAdapter
import app.binding.TitledImageBinding

class MenuItemHolder(adapter: MultiViewAdapter, val binding: TitledImageBinding) :
    RecyclerView.ViewHolder(binding.root) {
    init {
        itemView.setOnClickListener(ItemClickListener(3, this, adapter))
    }
}
