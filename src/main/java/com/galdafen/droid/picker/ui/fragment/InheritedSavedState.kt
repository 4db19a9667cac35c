package com.galdafen.droid.picker.ui.fragment

import androidx.lifecycle.SavedStateHandle
import kotlin.reflect.KProperty

/**
 * A property kept in saved state under [key], shared down a chain of owners: it is read from and
 * written to the saved state ([handleOf]) of the top-most owner reached through [parentOf], so a
 * child core and its parent see one value.
 */
class InheritedSavedState<O : Any, T>(
    private val key: String,
    private val parentOf: (O) -> O?,
    private val handleOf: (O) -> SavedStateHandle,
) {
    private fun topOf(owner: O): O {
        var top = owner
        while (true) top = parentOf(top) ?: return top
    }

    operator fun getValue(thisRef: O, property: KProperty<*>): T? = handleOf(topOf(thisRef)).get<T>(key)

    operator fun setValue(thisRef: O, property: KProperty<*>, value: T?) {
        handleOf(topOf(thisRef))[key] = value
    }
}
