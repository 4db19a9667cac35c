package stickers

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import java.nio.FloatBuffer

/**
 * The canvas layer: the one sticker that covers the whole frame area of a view of [width] x
 * [height] pixels. It carries the frame's border ([border] and [corner] as fractions of the
 * shorter side, in [borderColor]) and the zoomed area: the left, right and top edges, as fractions
 * of the frame, are set through the ...Norm fields and take effect on [update].
 */
class CanvasEffect : Sticker() {
    override var width: Int = 0
    override var height: Int = 0

    var zoomLeftNorm: Float? = null
    var zoomRightNorm: Float? = null
    var zoomTopNorm: Float? = null

    var zoomLeft: Float? = null
        private set
    var zoomRight: Float? = null
        private set
    var zoomTop: Float? = null
        private set

    var border: Float = 0f
    var corner: Float = 0f
    var zoom: Float = 1f
    var zoomOutput: Float = 1f
    var borderColor: Int = Color.WHITE

    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }

    /** Applies the three zoom edges last set; an edge left null is not zoomed. */
    fun update() {
        zoomLeft = zoomLeftNorm
        zoomRight = zoomRightNorm
        zoomTop = zoomTopNorm
    }

    /** Draws the border inside the frame area, with rounded corners; nothing when it is 0. */
    override fun draw(canvas: Canvas, width: Int, height: Int) {
        val side = minOf(this.width, this.height) * scale
        val thickness = border * side
        if (thickness <= 0f) return
        val area = getBounds(width, height)
        area.inset(thickness / 2f, thickness / 2f)
        borderPaint.strokeWidth = thickness
        borderPaint.color = borderColor
        val radius = corner * side
        canvas.drawRoundRect(RectF(area), radius, radius, borderPaint)
    }

    /**
     * The GL data the canvas editor draws this layer's preview with: vertex positions, texture
     * coordinates and overlay colours; null while the editor has none made.
     */
    var primaryBuffer: FloatBuffer? = null
    var secondaryBuffer: FloatBuffer? = null
    var overlayBuffer: FloatBuffer? = null

    /** Ends the canvas editor's session on this layer: the zoom edges last set take effect. */
    fun release() = update()
}
