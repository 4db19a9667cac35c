package stickers

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import stickerkit.ActionButtonSizeMode
import kotlin.math.roundToInt

/** A sticker drawn from a drawable, such as an icon; its size is the drawable's own or one set for it. */
open class StickerActionButton(var drawable: Drawable?) : Sticker() {
    override val width: Int
        get() = if (sizeMode == ActionButtonSizeMode.FIXED_SIZE) fixedWidth.roundToInt() else drawable?.intrinsicWidth ?: 0
    override val height: Int
        get() = if (sizeMode == ActionButtonSizeMode.FIXED_SIZE) fixedHeight.roundToInt() else drawable?.intrinsicHeight ?: 0

    override fun draw(canvas: Canvas, width: Int, height: Int) {
        val icon = drawable ?: return
        canvas.save()
        canvas.concat(getMatrix(width, height))
        icon.setBounds(0, 0, this.width, this.height)
        icon.draw(canvas)
        canvas.restore()
    }

    /** Whether the button takes its drawable's own size or the size last given to [setSize]. */
    var sizeMode: ActionButtonSizeMode = ActionButtonSizeMode.INTRINSIC_SIZE

    private var fixedWidth: Float = 0f
    private var fixedHeight: Float = 0f

    /** The size in pixels that the button has in [ActionButtonSizeMode.FIXED_SIZE]. */
    fun setSize(width: Float, height: Float) {
        fixedWidth = width
        fixedHeight = height
    }
}
