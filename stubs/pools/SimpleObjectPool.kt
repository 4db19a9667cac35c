// Stand-in for androidx.core's Pools.SimplePool under a minified name: a pool of at most maxSize
// instances; an instance already in the pool cannot be released again.
package pools

class SimpleObjectPool(maxSize: Int) : ObjectPool {
    private val pool = arrayOfNulls<Any>(maxSize.also { require(it > 0) { "The max pool size must be > 0" } })
    private var size = 0

    override fun acquire(): Any? {
        if (size == 0) return null
        val item = pool[--size]
        pool[size] = null
        return item
    }

    override fun release(item: Any?): Boolean {
        requireNotNull(item) { "Cannot release null" }
        for (i in 0 until size) check(pool[i] !== item) { "Already in the pool!" }
        if (size == pool.size) return false
        pool[size++] = item
        return true
    }
}
