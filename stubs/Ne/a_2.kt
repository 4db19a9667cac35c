// Stand-in for the minified AdapterDelegate (Ne.a) of the adapter-delegates pattern: one kind of
// list row, which says whether it serves an item (a), creates its holder (c), binds an item into it
// (b) and cleans a recycled holder (d). The adapter reaches c and b through the usual names.
package Ne

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

abstract class a_2<T> {

    /** True when the item at [position] of [items] is shown by this delegate. */
    abstract fun a(position: Int, items: T): Boolean

    /** Binds the item at [position] of [items] into [holder]. */
    abstract fun b(items: T, position: Int, holder: RecyclerView.ViewHolder, payloads: List<*>)

    /** Creates the holder of one row. */
    abstract fun c(parent: ViewGroup): RecyclerView.ViewHolder

    /** Called when [holder] is recycled. */
    open fun d(holder: RecyclerView.ViewHolder) {
        holder.itemView.clearAnimation()
    }

    fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder = c(parent)

    fun onBindViewHolder(items: T, position: Int, holder: RecyclerView.ViewHolder, payloads: List<*>?) =
        b(items, position, holder, payloads ?: emptyList<Any>())
}
