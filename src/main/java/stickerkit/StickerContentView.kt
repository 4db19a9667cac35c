package stickerkit

import android.graphics.Canvas
import android.view.View
import canvas.CanvasSticker
import com.galdafen.droid.sticker.StickerView

/**
 * The layer of a sticker view that draws its stickers, first to last, so the last one is on top;
 * a sticker with a frame range only while the player shows one of its frames.
 */
class StickerContentView(private val stickerView: StickerView) : View(stickerView.context) {

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        stickerView.stickerList.forEach {
            val range = (it as? CanvasSticker)?.frameRange()
            if (range?.shows(range.offsetIndex) != false) it.draw(canvas, stickerView.width, stickerView.height)
        }
    }
}
