package stickerkit

import android.graphics.Canvas
import android.view.View
import com.galdafen.droid.sticker.StickerView

/** The layer of a sticker view that draws its stickers, first to last, so the last one is on top. */
class StickerContentView(private val stickerView: StickerView) : View(stickerView.context) {

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        stickerView.stickerList.forEach { it.draw(canvas, stickerView.width, stickerView.height) }
    }
}
