package stickers

import android.graphics.Canvas
import android.graphics.drawable.Drawable

/** A sticker drawn from a drawable, such as an icon; its size is the drawable's own. */
open class StickerActionButton(var drawable: Drawable?) : Sticker() {
    override val width: Int get() = drawable?.intrinsicWidth ?: 0
    override val height: Int get() = drawable?.intrinsicHeight ?: 0

    override fun draw(canvas: Canvas, width: Int, height: Int) {
        val icon = drawable ?: return
        canvas.save()
        canvas.concat(getMatrix(width, height))
        icon.setBounds(0, 0, this.width, this.height)
        icon.draw(canvas)
        canvas.restore()
    }
}
