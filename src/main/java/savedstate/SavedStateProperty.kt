package savedstate

import android.os.Bundle
import android.os.Parcel
import androidx.core.os.bundleOf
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

    /**
     * A property kept in a Bundle under [key]: [read] takes it out of that Bundle, and the first
     * read with nothing saved makes it with [initialValue].
     */
    constructor(key: String, read: (Bundle, String) -> T, initialValue: () -> T) :
        this(key, object : SavedStateConverter<T> {
            override fun toSaved(value: T): Any? = bundleOf(key to value)
            override fun fromSaved(saved: Any?): T = read(saved as Bundle, key)
        }, { initialValue() })

    /**
     * A property kept as the bytes of a Parcel: [read] reads it back with the Parcel's read call of
     * its type, and the first read with nothing saved makes it with [initialValue].
     */
    constructor(key: String, read: Parcel.() -> T, initialValue: () -> T) :
        this(key, object : SavedStateConverter<T> {
            override fun toSaved(value: T): Any? {
                val parcel = Parcel.obtain()
                try {
                    when (value) {
                        is Int -> parcel.writeInt(value)
                        is Long -> parcel.writeLong(value)
                        is Float -> parcel.writeFloat(value)
                        is Double -> parcel.writeDouble(value)
                        is Boolean -> parcel.writeInt(if (value) 1 else 0)
                        is String -> parcel.writeString(value)
                        else -> parcel.writeValue(value)
                    }
                    return parcel.marshall()
                } finally {
                    parcel.recycle()
                }
            }

            override fun fromSaved(saved: Any?): T {
                val bytes = saved as ByteArray
                val parcel = Parcel.obtain()
                try {
                    parcel.unmarshall(bytes, 0, bytes.size)
                    parcel.setDataPosition(0)
                    return parcel.read()
                } finally {
                    parcel.recycle()
                }
            }
        }, { initialValue() })
}
