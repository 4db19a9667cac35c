// Stand-in for Glide's ArrayPool (com.bumptech.glide.load.engine.bitmap_recycle) under the name
// the app gives it: hands on to Glide's LruArrayPool. [acquire] lends an array of at least the
// asked size, [release] takes it back for reuse.
package bufferpool

import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool

class ArrayBufferPool(maxSizeBytes: Int) {
    private val pool = LruArrayPool(maxSizeBytes)

    fun <T : Any> acquire(size: Int, arrayClass: Class<T>): T = pool.get(size, arrayClass)

    fun <T : Any> release(array: T) {
        pool.put(array)
    }
}
