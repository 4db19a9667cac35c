package com.galdafen.droid.picker.ui.fragment.selection

import androidx.lifecycle.SavedStateHandle

/** The value saved under [key], or null when none is saved. */
internal fun <T> SavedStateHandle.a(key: String): T? = get<T>(key)

/** Saves [value] under [key] (value first, as the selection fragment calls it). */
internal fun <T> SavedStateHandle.b(value: T?, key: String) {
    set(key, value)
}
