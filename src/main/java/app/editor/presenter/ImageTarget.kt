/*
 * Receives Glide results for two callers: kind 0 stores a bitmap on the AdjustmentController and
 * then runs the payload callback, and kind 1 shows a drawable on a MomentsPresenter card before
 * showing its media file.
 */
package app.editor.presenter

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import app.binding.ImageCardBinding
import app.moments.MomentsPresenter
import com.galdafen.droid.gifmaker.filePicker.momento.MomentsMediaFile
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/** Glide target used for background bitmaps (kind 0) and moment thumbnails (kind 1). */
class ImageTarget(
    val kind: Int,
    val owner: Any,
    val payload: Any
) : CustomTarget<Any>() {

    private fun setPlaceholder(drawable: Drawable) {
    }

    private fun clearPlaceholder(drawable: Drawable) {
    }

    override fun onResourceReady(resource: Any, transition: Transition<in Any>?) {
        when (kind) {
            0 -> {
                // The request must deliver a Bitmap for kind 0 and a Drawable otherwise, or these
                // casts fail.
                val bitmap = resource as Bitmap
                (owner as AdjustmentController).backgroundBitmap = bitmap
                (payload as Function0<*>).invoke()
            }

            else -> {
                val drawable = resource as Drawable
                val presenter = owner as MomentsPresenter
                (presenter.binding as ImageCardBinding).sticker.setImageDrawable(drawable)
                presenter.showMedia(payload as MomentsMediaFile, false)
            }
        }
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        when (kind) {
            // A failed thumbnail still shows the media, only without the image; a failed kind 0
            // load leaves the background untouched.
            1 -> (owner as MomentsPresenter).showMedia(payload as MomentsMediaFile, false)
            else -> {
            }
        }
    }

    override fun onLoadCleared(placeholder: Drawable?) {
    }
}
