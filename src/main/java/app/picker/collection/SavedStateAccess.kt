package app.picker.collection

import androidx.lifecycle.U_2
import component.SavedStateOwner

/** The owner's saved state handle, read as a property. */
internal val SavedStateOwner.savedStateHandle: U_2
    get() = getSavedStateHandle()

/** Saves [value] under [key] (value first, as the collection fragment calls it). */
internal fun <T> U_2.put(value: T?, key: String) {
    set(key, value)
}
