package app.ui

import lazyinit.LazyFactory
import android.os.Bundle
import lazyinit.LazyValue

class ItemHolder(
    id: String,
) {
    /**
     * The item's extras, made empty (ItemState.INITIAL) on first use; the id parameter is not stored.
     */
    val store: LazyValue<Bundle> = LazyFactory.create(ItemState.INITIAL)
}
