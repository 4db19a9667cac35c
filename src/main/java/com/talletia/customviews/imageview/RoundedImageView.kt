/*
 * Draws the image through a rounded-rectangle clip, rebuilt on every draw from the view's current
 * size and cornerRadius.
 */
package com.talletia.customviews.imageview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/** An image view whose content is clipped to rounded corners. */
open class RoundedImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /** Corner radius in pixels; 8 dp unless set. */
    var cornerRadius: Float = 8f * resources.displayMetrics.density
        set(value) {
            field = value
            // Redraws at once so the new radius shows without waiting for another draw request.
            invalidate()
        }

    /**
     * The path and rect are reused on every draw, so onDraw allocates nothing.
     */
    private val clipPath = Path()
    private val bounds = RectF()

    override fun onDraw(canvas: Canvas) {
        bounds.set(0f, 0f, width.toFloat(), height.toFloat())
        clipPath.reset()
        clipPath.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW)
        // Saving before the clip and restoring to that count afterwards keeps the rounded clip
        // from reaching anything drawn after this view's content.
        val save = canvas.save()
        canvas.clipPath(clipPath)
        super.onDraw(canvas)
        canvas.restoreToCount(save)
    }
}
