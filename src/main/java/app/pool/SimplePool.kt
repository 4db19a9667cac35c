/*
 * Keeps released objects in a fixed-size array used as a stack, so acquire hands back the most
 * recently released one. Slots 0 to size-1 hold pooled objects and every slot above them is null.
 * The capacity is set at construction and never grows. release(Any) rejects an instance that is
 * already pooled, while release(EditHost) skips that scan and silently drops the instance when the
 * pool is full.
 */
package app.pool

import androidx.core.util.Pools.Pool

open class SimplePool : Pool<Any> {
    @JvmField
    val items: kotlin.Array<Any?>

    @JvmField
    var size: Int = 0

    constructor(maxSize: Int) {
        if (maxSize <= 0) {
            throw java.lang.IllegalArgumentException("The max pool size must be > 0")
        }

        items = Array<Any?>(maxSize) { null }
    }

    constructor() {
        this.items = Array<Any?>(256) { null }
    }

    override fun acquire(): Any? {
        if (size > 0) {
            val lastIndex = size - 1
            val instance = items[lastIndex]
            val res = instance as Any
            items[lastIndex] = null
            size--
            return res
        }
        return null
    }

    override fun release(instance: Any): Boolean {
        var inPool = false
        // The scan compares by identity, so an equal but distinct object still counts as new, and
        // each release costs a pass over all pooled items.
        for (i in 0..<size) {
            if (items[i] === instance) {
                inPool = true
                break
            }
        }
        if (inPool) {
            throw java.lang.IllegalStateException("Already in the pool!")
        }
        if (size < items.size) {
            items[size] = instance
            size++
            return true
        }
        return false
    }

    // Adds without checking whether the instance is already pooled.
    open fun release(editHost: EditHost) {
        val pool = size
        val localItems = items
        val storageSize = localItems.size
        if (pool < storageSize) {
            localItems[pool] = editHost
            size = pool + 1
        }
    }
}
