package app.render

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import app.framebuffer.Fbo
import app.gif.trim.BaseCaptureRenderer

/**
 * Draws the stickers of [owner], in order, at the size of its surface: each frame they are drawn
 * onto a bitmap of that size, which is uploaded and drawn over the canvas below.
 */
class OnImageLoadingListener(private val owner: StickerCanvasRenderer) : BaseCaptureRenderer() {
    private var stickerBitmap: Bitmap? = null

    override fun drawWithCapture(selfFbo: Fbo) {
        val width = surfaceWidth
        val height = surfaceHeight
        if (width <= 0 || height <= 0) return
        var bitmap = stickerBitmap
        if (bitmap == null || bitmap.width != width || bitmap.height != height) {
            bitmap?.recycle()
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            stickerBitmap = bitmap
        }
        bitmap.eraseColor(Color.TRANSPARENT)
        val canvas = Canvas(bitmap)
        owner.stickers.forEach { it.draw(canvas, width, height) }
        updateBitmap(bitmap)
        invalidateBitmap()
        super.drawWithCapture(selfFbo)
    }

    override fun destroy() {
        super.destroy()
        stickerBitmap?.recycle()
        stickerBitmap = null
    }
}
