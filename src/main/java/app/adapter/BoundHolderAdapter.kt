/*
 * Binds holders to items from a wrapped item source, records each bound holder in a
 * position-ordered map, and relays item events to listeners. bindHolder makes the adapter the
 * holder's event listener, so events dispatched through it reach dispatchEvent and then each added
 * listener. unbindHolder resets the holder and removes it from the map.
 */
package app.adapter

import android.os.Bundle

import event.ItemEventListener

import holder.BindState
import holder.BindableHolder

import source.ItemSource

import java.util.HashSet
import java.util.TreeMap

/**
 * Wraps an [ItemSource] and keeps track of the currently bound holders by their binding position.
 * Item events are forwarded to every registered [ItemEventListener].
 */
class BoundHolderAdapter(private val delegate: ItemSource) : ItemSource, ItemEventListener {
    /**
     * Keyed by the holder's bindingAdapterPosition read at bind time, not the position argument,
     * so a later bind under the same key replaces the earlier holder.
     */
    private val boundHolders = TreeMap<Int, BindableHolder>()

    /**
     * Created on first use, so calling dispatchEvent before any addListener creates an empty set
     * and notifies nobody; the set stores a listener added twice only once.
     */
    private val listeners: Lazy<HashSet<ItemEventListener>> = lazy { HashSet<ItemEventListener>() }

    fun addListener(listener: ItemEventListener) {
        listeners.value.add(listener)
    }

    override fun dispatchEvent(
        eventId: Int,
        payload: Bundle?,
        view: Any,
        viewAction: String
    ) {
        for (listener in listeners.value) {
            listener.dispatchEvent(
                eventId,
                payload,
                view,
                viewAction
            )
        }
    }

    fun bindHolder(holder: BindableHolder, position: Int) {
        val item = delegate.getItem(position)

        val bindingPosition = holder.bindingAdapterPosition

        holder.eventListener = this
        if (item != null) {
            holder.isRecycled = false
            holder.state = BindState.ENABLED
            // If canBind rejects the item, the holder is still marked enabled and stored in the
            // map, but it keeps its previous item.
            if (holder.canBind(item)) {
                holder.item = item
                holder.bind(item)
                holder.onBound(item)
            }
        } else {
            // A null item still stores the holder, in the disabled empty state, instead of
            // skipping it.
            holder.isRecycled = false
            holder.state = BindState.DISABLED
            holder.item = null
            holder.bindEmpty()
        }
        boundHolders[bindingPosition] = holder
    }

    fun unbindHolder(holder: BindableHolder) {
        // A second unbind skips the reset, but the listener is still cleared and the map entries
        // are still removed.
        if (!holder.isRecycled) {
            holder.unbind()
            holder.state = BindState.UNKNOWN
            holder.previousState = BindState.UNKNOWN
            holder.item = null
            holder.isRecycled = true
        }
        holder.eventListener = null
        // Removes every entry that refers to this holder, whatever key it was stored under.
        boundHolders.values.removeAll { it === holder }
    }

    override fun getItem(position: Int): Any? {
        return delegate.getItem(position)
    }
}
