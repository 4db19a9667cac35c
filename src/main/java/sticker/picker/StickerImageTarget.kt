/*
 * A Glide target for a download-only request. When the downloaded File arrives, its absolute path
 * goes to StickerViewHolder.loadImage for the holder and sticker it was made for.
 */
package sticker.picker

import android.graphics.drawable.Drawable
import target.BaseTarget
import transitions.Transition
import java.io.File

class StickerImageTarget(
    val holder: StickerViewHolder,
    val sticker: StickerViewModel,
    val delegate: StickerAdapterDelegate
) : BaseTarget<Any>() {

    override fun onResourceReady(resource: Any, transition: Transition<in Any>?) {
        val res = resource as File
        StickerViewHolder.loadImage(holder, sticker, delegate, res.absolutePath)
    }

    override fun onLoadCleared(placeholder: Drawable?) {}
}
