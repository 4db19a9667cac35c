// Stand-in for the adapter-delegates AdapterDelegatesManager (minified name
// delegates.AdapterDelegatesManager): the delegates of a list by view type; binding goes to the
// delegate registered for the holder's view type.
package delegates

import androidx.recyclerview.widget.RecyclerView
import collection.ViewTypeArray

class AdapterDelegatesManager {
    var delegates: ViewTypeArray = ViewTypeArray()

    /** The delegate registered for [viewType], or null. */
    fun getDelegateForViewType(viewType: Int): AdapterDelegate? {
        @Suppress("UNCHECKED_CAST")
        return delegates.get(viewType) as AdapterDelegate?
    }

    /** Binds the item at [position] of [items] through the delegate of [holder]'s view type. */
    fun onBindViewHolder(items: Any?, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>?) {
        val delegate = getDelegateForViewType(holder.itemViewType)
            ?: throw NullPointerException(
                "No delegate found for item at position = $position for viewType = ${holder.itemViewType}"
            )
        delegate.onBindViewHolder(checkNotNull(items) { "Items datasource is null!" }, position, holder, payloads)
    }
}
