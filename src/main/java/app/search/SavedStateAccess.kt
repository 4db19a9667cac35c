package app.search

import androidx.lifecycle.SavedStateHandle

/** Saves [value] under [key] (value first, as the search fragment calls it). */
internal fun <T> SavedStateHandle.put(value: T?, key: String) {
    set(key, value)
}
