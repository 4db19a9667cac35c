package com.galdafen.droid.picker.ui.fragment

import androidx.lifecycle.SavedStateHandle
import component.SavedStateOwner

/** The owner's saved state handle, read as a property. */
internal val SavedStateOwner.savedStateHandle: SavedStateHandle
    get() = getSavedStateHandle()

/** The value saved under [key], or null when none is saved. */
internal fun <T> SavedStateHandle.a(key: String): T? = get<T>(key)

/** Saves [value] under [key] (value first, as the picker calls it). */
internal fun <T> SavedStateHandle.b(value: T?, key: String) {
    set(key, value)
}
