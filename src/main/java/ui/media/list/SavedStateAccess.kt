package ui.media.list

import androidx.lifecycle.U_2
import component.SavedStateOwner

/** The owner's saved state handle, read as a property. */
internal val SavedStateOwner.savedStateHandle: U_2
    get() = getSavedStateHandle()

/** Saves [value] under [key] (value first, as the media list fragment calls it). */
internal fun <T> U_2.set(value: T?, key: String) {
    set(key, value)
}
