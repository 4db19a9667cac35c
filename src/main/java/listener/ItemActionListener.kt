package listener

import android.os.Bundle

/** Receives the actions on the items of a list: the item, its position, the action and its extras. */
interface ItemActionListener<T> {
    fun onItemAction(position: Int, extras: Bundle?, item: T, action: String)
}
