package savedstate

import androidx.lifecycle.SavedStateHandle
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A property kept under [key] in the SavedStateHandle that [handle] gives. The first read with
 * nothing saved makes the value with [initialValue] and saves it; a LiveData of the same key
 * (savedStateLiveData) sees every write.
 */
class SavedStateValue<T>(
    private val key: String,
    private val handle: () -> SavedStateHandle,
    private val initialValue: () -> T
) : ReadWriteProperty<Any?, T> {
    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        val savedState = handle()
        if (savedState.contains(key)) return savedState.get<Any?>(key) as T
        val value = initialValue()
        savedState[key] = value
        return value
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        handle()[key] = value
    }
}
