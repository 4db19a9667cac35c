package app.media2

import android.graphics.Bitmap

/**
 * Told when the bitmap of an [ImageLoadRequest] has loaded.
 */
fun interface OnImageLoadingListener {
    fun onImageLoaded(bitmap: Bitmap)
}
