package savedstate

import androidx.lifecycle.SavedStateHandle
import component.SavedStateOwner
import contract.StateProvider
import kotlin.reflect.KProperty

/**
 * A property kept in its owner's SavedStateHandle under [key]. The first read with nothing saved
 * makes the value with [initial] and saves it, so it stays the same across recreation. The handle
 * comes from [handleOf], by default the owner's as a [SavedStateOwner] or [StateProvider].
 */
class SavedStateProperty<O, T>(
    private val key: String,
    private val converter: SavedStateConverter<in T>,
    private val initial: (O) -> Any?,
    private val handleOf: (O) -> SavedStateHandle = {
        if (it is SavedStateOwner) it.getSavedStateHandle() else (it as StateProvider).savedStateHandle
    },
) {
    @Suppress("UNCHECKED_CAST")
    operator fun getValue(thisRef: O, property: KProperty<*>): T {
        val handle = handleOf(thisRef)
        if (handle.contains(key)) return converter.fromSaved(handle.get<Any?>(key)) as T
        val value = initial(thisRef) as T
        handle[key] = converter.toSaved(value)
        return value
    }

    operator fun setValue(thisRef: O, property: KProperty<*>, value: T) {
        handleOf(thisRef)[key] = converter.toSaved(value)
    }
}
