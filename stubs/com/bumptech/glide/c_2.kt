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

    /** A task already finished with [value] (as Tasks.forResult). */
    @JvmStatic
    fun <T> k(value: T): com.google.android.gms.tasks.Task<T> = com.google.android.gms.tasks.FinishedTask(value, null)

    /** A task already failed with [error] (as Tasks.forException). */
    @JvmStatic
    fun j(error: Exception): com.google.android.gms.tasks.Task<Any?> = FailedTask(error)

    private class FailedTask<T>(private val error: Exception) : com.google.android.gms.tasks.Task<T>() {
        override fun isComplete(): Boolean = true
        override fun isCanceled(): Boolean = false
        override fun getResult(): T = throw IllegalStateException(error)
        override fun getException(): Exception? = error
        override fun addOnCompleteListener(
            executor: java.util.concurrent.Executor,
            listener: com.google.android.gms.tasks.OnCompleteListener<T>,
        ): com.google.android.gms.tasks.Task<T> {
            executor.execute { listener.onComplete(this) }
            return this
        }
    }
}
