package components

import savedstate.SavedStateConverter
import savedstate.SavedStateProperty

/**
 * A property kept as it is in the owner's SavedStateHandle under [key]; the first read with
 * nothing saved makes it with [initialValue].
 */
fun <O : SavedStateOwner, T> savedStates(key: String, initialValue: (O) -> T): SavedStateProperty<O, T> =
    SavedStateProperty(key, object : SavedStateConverter<T> {
        override fun toSaved(value: T): Any? = value

        @Suppress("UNCHECKED_CAST")
        override fun fromSaved(saved: Any?): T = saved as T
    }, initialValue) { it.savedStateHandle }
