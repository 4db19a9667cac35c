// Stand-in for the minified default-method helpers of items.MediaItem (its thumbnail bitmap and
// cache key), which the minifier placed under this name: hands on to the same functions.
package com.bumptech.glide

import android.graphics.Bitmap
import android.util.Size
import items.MediaItem
import items.drawThumbnail
import items.thumbnailCacheKey

object c_2 {
    @JvmStatic
    fun q(item: MediaItem, size: Size?): Bitmap = item.drawThumbnail(size)

    @JvmStatic
    fun r(item: MediaItem, size: Size): String = item.thumbnailCacheKey(size)

    /** [value] kept within [min]..[max]. */
    @JvmStatic
    fun f(value: Int, min: Int, max: Int): Int = value.coerceIn(min, max)
}
