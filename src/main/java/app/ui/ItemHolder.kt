package app.ui

import lazyinit.LazyFactory
import state.LazyValue

class ItemHolder(
    id: String,
) {
    /**
     * Each holder starts in ItemState.INITIAL; the id parameter is not stored.
     */
    val store: LazyValue = LazyFactory.create(ItemState.INITIAL)
}
