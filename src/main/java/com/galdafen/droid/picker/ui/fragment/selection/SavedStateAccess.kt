package com.galdafen.droid.picker.ui.fragment.selection

import androidx.lifecycle.U_2

/** The value saved under [key], or null when none is saved. */
internal fun <T> U_2.a(key: String): T? = get<T>(key)

/** Saves [value] under [key] (value first, as the selection fragment calls it). */
internal fun <T> U_2.b(value: T?, key: String) {
    set(key, value)
}
