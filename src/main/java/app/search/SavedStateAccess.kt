package app.search

import androidx.lifecycle.U_2

/** Saves [value] under [key] (value first, as the search fragment calls it). */
internal fun <T> U_2.put(value: T?, key: String) {
    set(key, value)
}
