// Stand-in for Glide's BitmapResource under a minified name: a bitmap resource that goes back to
// its pool when recycled.
package bitmap

import android.graphics.Bitmap
import pool.BitmapCache
import resource.ResourceHandle

class BitmapHolder(private val bitmap: Bitmap, private val pool: BitmapCache) : ResourceHandle {
    override fun get(): Any = bitmap

    override fun getSize(): Int = bitmap.allocationByteCount

    override fun recycle() {
        pool.put(bitmap)
    }

    companion object {
        @JvmStatic
        fun obtain(pool: BitmapCache, bitmap: Bitmap): BitmapHolder = BitmapHolder(bitmap, pool)
    }
}
