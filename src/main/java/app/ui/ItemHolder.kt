package app.ui

import state.LazyFactory
import state.LazyValue

class ItemHolder(
    id: String,
) {
    /**
     * Each holder starts in ItemState.INITIAL; the id parameter is not stored.
     */
    val store: LazyValue = LazyFactory.create(ItemState.INITIAL)
}
