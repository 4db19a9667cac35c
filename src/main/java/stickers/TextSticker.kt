/*
 * Draws the text drawable through the base class's matrix, between a canvas save and restore, and
 * keeps its own frame range.
 */
package stickers

import android.graphics.Canvas
import app.range.FrameRange
import canvas.CanvasSticker
import textdrawable.OutlinedTextDrawable

/** A sticker showing a styled text; its size is the text drawable's own. */
class TextSticker(val textDrawable: OutlinedTextDrawable) : Sticker(), CanvasSticker {
    private val frames = FrameRange()

    override fun frameRange(): FrameRange = frames

    override val width: Int get() = textDrawable.intrinsicWidth
    override val height: Int get() = textDrawable.intrinsicHeight

    override fun draw(canvas: Canvas, width: Int, height: Int) {
        canvas.save()
        canvas.concat(getMatrix(width, height))
        // Bounds start at the origin because getMatrix maps the box 0..width by 0..height,
        // centring it on the sticker's view position.
        textDrawable.setBounds(0, 0, this.width, this.height)
        textDrawable.draw(canvas)
        canvas.restore()
    }
}
