package savedstate

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * A LiveData of the value kept under [key] in the SavedStateHandle that [handle] gives, made on
 * first read; while nothing is saved it starts with [initialValue].
 */
fun <T> savedStateLiveData(
    key: String,
    handle: () -> SavedStateHandle,
    initialValue: () -> T
): ReadOnlyProperty<Any?, LiveData<T>> = object : ReadOnlyProperty<Any?, LiveData<T>> {
    private var liveData: LiveData<T>? = null

    override fun getValue(thisRef: Any?, property: KProperty<*>): LiveData<T> =
        liveData ?: handle().getLiveData(key, initialValue()).also { liveData = it }
}
