// Stand-in for a minified bitmap load target whose work is picked by kind. Kind 16: the image
// loaded for an image sticker of the editor is handed to the sticker ([first]) and the editor
// ([second]) redraws its stickers; when Glide takes the bitmap back, the sticker reads its file
// again.
package da

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.galdafen.droid.gifmaker.editPage.EditActivity
import stickers.ImageSticker

class b_2(private val kind: Int, private val first: Any?, private val second: Any?) : CustomTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        when (kind) {
            16 -> {
                (first as ImageSticker).bitmap = resource
                (second as EditActivity).getStickerView().invalidateViews()
            }
            else -> throw IllegalArgumentException("unknown load target kind $kind")
        }
    }

    override fun onLoadCleared(placeholder: Drawable?) {
        when (kind) {
            16 -> (first as ImageSticker).bitmap = null
            else -> throw IllegalArgumentException("unknown load target kind $kind")
        }
    }
}
