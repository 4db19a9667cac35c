package com.galdafen.droid.picker.ui.fragment

import androidx.lifecycle.U_2
import component.SavedStateOwner

/** The owner's saved state handle, read as a property. */
internal val SavedStateOwner.savedStateHandle: U_2
    get() = getSavedStateHandle()

/** The value saved under [key], or null when none is saved. */
internal fun <T> U_2.a(key: String): T? = get<T>(key)

/** Saves [value] under [key] (value first, as the picker calls it). */
internal fun <T> U_2.b(value: T?, key: String) {
    set(key, value)
}
