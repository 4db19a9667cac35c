package stickers

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint

/** A sticker showing the image stored at [path]; it is read from the file on first use. */
class ImageSticker(val path: String) : Sticker() {
    val bitmap: Bitmap? by lazy { BitmapFactory.decodeFile(path) }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)

    override val width: Int get() = bitmap?.width ?: 0
    override val height: Int get() = bitmap?.height ?: 0

    override fun draw(canvas: Canvas, width: Int, height: Int) {
        bitmap?.let { canvas.drawBitmap(it, getMatrix(width, height), paint) }
    }

    /** Views that show this sticker's image and stay bound to it while they live (a trim panel). */
    val newBitmapListeners: MutableList<Any> = ArrayList()
}
