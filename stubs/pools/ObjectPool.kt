// Stand-in for androidx.core's Pools.Pool under a minified name, without its type parameter.
package pools

interface ObjectPool {
    /** A pooled instance, or null when the pool is empty. */
    fun acquire(): Any?

    /** Puts [item] back; false when the pool is full. */
    fun release(item: Any?): Boolean
}
