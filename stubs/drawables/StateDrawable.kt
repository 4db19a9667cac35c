// Stand-in for a minified drawable that follows its view's pressed state with a delay.
package drawables

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

class StateDrawable(private val color: Int, private val activeColor: Int) : Drawable() {
    private val paint = android.graphics.Paint()
    private var active = false

    /** Turns the active look on or off. */
    fun applyState(active: Boolean) {
        this.active = active
    }

    override fun draw(canvas: Canvas) {
        paint.color = if (active) activeColor else color
        canvas.drawRect(bounds, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
