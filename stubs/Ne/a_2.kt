// Stand-in for the minified AdapterDelegate (Ne.a) of the adapter-delegates pattern: one kind of
// list row, which says whether it serves an item (a), creates its holder (c), binds an item into it
// (b) and cleans a recycled holder (d). The adapter reaches c and b through the usual names.
package Ne

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

abstract class a_2<T> {
    // Each row kind overrides one member of each pair below, the minified one (a, b, c, d) or the
    // adapter-delegates name (isForViewType, onBindViewHolder, onCreateViewHolder, onViewRecycled);
    // each member of a pair hands on to the other.

    /** True when the item at [position] of [items] is shown by this delegate. */
    open fun a(position: Int, items: T): Boolean = isForViewType(position, items)

    /** Binds the item at [position] of [items] into [holder]. */
    open fun b(items: T, position: Int, holder: RecyclerView.ViewHolder, payloads: List<*>): Unit =
        onBindViewHolder(items, position, holder, payloads.toMutableList())

    /** Creates the holder of one row. */
    open fun c(parent: ViewGroup): RecyclerView.ViewHolder = onCreateViewHolder(parent)

    /** Called when [holder] is recycled. */
    open fun d(holder: RecyclerView.ViewHolder): Unit = onViewRecycled(holder)

    open fun isForViewType(position: Int, items: T): Boolean = a(position, items)

    open fun onBindViewHolder(items: T, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<*>): Unit =
        b(items, position, holder, payloads)

    open fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder = c(parent)

    open fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        holder.itemView.clearAnimation()
    }

    @JvmName("onBindNullablePayloads")
    fun onBindViewHolder(items: T, position: Int, holder: RecyclerView.ViewHolder, payloads: List<*>?): Unit =
        b(items, position, holder, payloads ?: emptyList<Any>())
}
