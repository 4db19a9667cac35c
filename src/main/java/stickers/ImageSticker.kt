package stickers

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import app.range.FrameRange
import canvas.CanvasSticker

/**
 * A sticker showing the image stored at [path]; it is read from the file on first use, unless a
 * loader hands it over first. A new path drops the image of the old one.
 */
class ImageSticker(path: String) : Sticker(), CanvasSticker {
    var path: String = path
        set(value) {
            field = value
            loaded = null
        }

    private var loaded: Bitmap? = null

    private val frames = FrameRange()

    override fun frameRange(): FrameRange = frames

    var bitmap: Bitmap?
        get() = loaded ?: BitmapFactory.decodeFile(path)?.also { loaded = it }
        set(value) {
            loaded = value
        }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)

    override val width: Int get() = bitmap?.width ?: 0
    override val height: Int get() = bitmap?.height ?: 0

    override fun draw(canvas: Canvas, width: Int, height: Int) {
        bitmap?.let { canvas.drawBitmap(it, getMatrix(width, height), paint) }
    }

    /** Views that show this sticker's image and stay bound to it while they live (a trim panel). */
    val newBitmapListeners: MutableList<Any> = ArrayList()
}
