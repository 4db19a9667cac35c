package collection

import android.util.LongSparseArray

/** Values by long key, kept in key order so they can be walked by index. */
class LongKeyMap<V>(initialCapacity: Int = 10) {
    private val entries = LongSparseArray<V?>(initialCapacity)

    fun size(): Int = entries.size()

    fun keyAt(index: Int): Long = entries.keyAt(index)

    fun valueAt(index: Int): V? = entries.valueAt(index)

    fun indexOfKey(key: Long): Int = entries.indexOfKey(key)

    /** Puts [value] under [key], replacing the value the key had. */
    fun put(value: V?, key: Long) {
        entries.put(key, value)
    }

    fun clear() {
        entries.clear()
    }
}
