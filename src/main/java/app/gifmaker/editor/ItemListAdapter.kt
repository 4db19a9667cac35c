package app.gifmaker.editor

import androidx.recyclerview.widget.RecyclerView

/**
 * A RecyclerView adapter over a list of items of any kind; assigning [items] copies the list and
 * redraws every row.
 */
abstract class ItemListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var items: List<Any> = emptyList()
        set(value) {
            field = ArrayList(value)
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int = items.size
}
