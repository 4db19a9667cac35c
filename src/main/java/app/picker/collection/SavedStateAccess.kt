package app.picker.collection

import androidx.lifecycle.SavedStateHandle
import component.SavedStateOwner

/** The owner's saved state handle, read as a property. */
internal val SavedStateOwner.savedStateHandle: SavedStateHandle
    get() = getSavedStateHandle()

/** Saves [value] under [key] (value first, as the collection fragment calls it). */
internal fun <T> SavedStateHandle.put(value: T?, key: String) {
    set(key, value)
}
