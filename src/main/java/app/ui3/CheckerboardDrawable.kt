/*
 * Draws a two-color checkerboard that fills the drawable's bounds, using sizes and colors from a
 * CheckerboardConfig. The pattern is rendered once into a bitmap the size of the bounds. That
 * bitmap is reused on later draws until the bounds size or the configured grid size changes.
 * setAlpha and setColorFilter act on the same Paint that paints the cells and draws the cached
 * bitmap.
 */
package app.ui3

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import androidx.core.graphics.createBitmap
import androidx.core.graphics.withTranslation

class CheckerboardDrawable(private val config: CheckerboardConfig) : Drawable() {
    private val paint by lazy { Paint() }
    private var cachedBitmap: Bitmap? = null
    /**
     * Grid size the cached bitmap was drawn with; it is compared on each draw to detect a config
     * change.
     */
    private var cachedGridSize = 0

    override fun draw(canvas: Canvas) {
        val w = bounds.width()
        val h = bounds.height()
        // Empty bounds draw nothing, and createBitmap would reject a zero width or height.
        if (w <= 0 || h <= 0) return

        // Regenerate tile if bounds or config changed
        if (cachedBitmap == null ||
            cachedGridSize != config.gridSizePx ||
            cachedBitmap!!.width != w || cachedBitmap!!.height != h
        ) {
            val bmp = createBitmap(w, h)
            val tileCanvas = Canvas(bmp)
            // Paint.setColor also replaces the alpha, so the cell colors would overwrite any alpha
            // from setAlpha; restoring it keeps that alpha for the bitmap draw below.
            val savedAlpha = paint.alpha
            drawTile(tileCanvas, w, h)
            paint.alpha = savedAlpha
            cachedBitmap = bmp
            cachedGridSize = config.gridSizePx
        }

        // Draw the cached bitmap
        val left = bounds.left.toFloat()
        val top = bounds.top.toFloat()
        // The bitmap is drawn at (0,0) in a canvas translated to the bounds' top-left, so it lands
        // on the bounds even when they don't start at the origin.
        canvas.withTranslation(left, top) {
            drawBitmap(cachedBitmap!!, 0f, 0f, paint)
        }
    }

    private fun drawTile(canvas: Canvas, width: Int, height: Int) {
        val gridSize = config.gridSizePx
        // Example: width 100 and gridSizePx 30 give cols 3 and a cellWidth of about 33.33, so
        // three cells cover the width instead of leaving a 10-pixel strip; the inclusive loops
        // below draw one extra row and column past the edge, which the bitmap clips.
        val cols = width / gridSize
        val rows = height / gridSize
        // cells are stretched so the columns and rows fill the bounds
        val cellWidth = width.toFloat() / cols
        val cellHeight = height.toFloat() / rows

        var left = 0f
        for (col in 0..cols) {
            val right = left + cellWidth
            var top = 0f
            for (row in 0..rows) {
                val bottom = top + cellHeight
                // Row-plus-column parity alternates colors along both axes; the top-left cell gets
                // colorA.
                val isEven = (row + col) % 2 == 0
                val color = if (isEven) config.colorA else config.colorB
                paint.color = color

                canvas.drawRect(left, top, right, bottom, paint)
                top = bottom
            }
            left = right
        }
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated(
        "getOpacity() is deprecated in Drawable",
        ReplaceWith("PixelFormat.TRANSLUCENT", "android.graphics.PixelFormat")
    )
    /**
     * Reports translucent, since the colors or alpha may let whatever lies behind it show through.
     */
    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }
}
