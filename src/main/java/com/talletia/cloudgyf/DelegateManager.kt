package com.talletia.cloudgyf

import com.talletia.cloudgyf.delegate.IGyfDelegate
import com.talletia.cloudgyf.delegate.ITagDelegate

/**
 * Reads the untyped items of the cloud GIF lists: a GIF result through its [IGyfDelegate] view, a
 * category through its [ITagDelegate] view. An item of another kind is a programming error.
 */
class DelegateManager {
    fun getIGyfDelegate(item: Any?): IGyfDelegate =
        item as? IGyfDelegate ?: throw IllegalArgumentException("Not a GIF item: $item")

    fun getITagDelegate(item: Any?): ITagDelegate =
        item as? ITagDelegate ?: throw IllegalArgumentException("Not a tag item: $item")
}
