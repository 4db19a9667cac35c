/*
 * Routes a loaded bitmap to one of two receivers picked by the integer type, casting the untyped
 * target to match. If the type and target don't agree, the cast throws.
 */
package app.media2

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import app.crop.RatioViewHolder
import loadtarget.LoadTarget
import loadtransition.LoadTransition

class BitmapTarget(val type: Int, val target: Any) : LoadTarget<Bitmap>() {

    override fun onLoadCleared(placeholder: Drawable?) {
        // Nothing is held here that needs releasing.
    }

    override fun onResourceReady(
        resource: Bitmap,
        transition: LoadTransition<in Bitmap>?
    ) {
        when (type) {
            0 -> {
                (target as ImageLoadRequest).apply {
                    // Type 0 expects an ImageLoadRequest; its pending target is cleared before the
                    // listener is told the image has loaded.
                    pendingTarget = null
                    onImageLoadingListener.onImageLoaded(resource)
                }
            }

            else -> {
                val holder = target as RatioViewHolder
                holder.binding.img.setImageBitmap(resource)
            }
        }
    }

    private fun setPlaceholder(drawable: Drawable?) {

    }

    private fun setError(drawable: Drawable?) {

    }
}
