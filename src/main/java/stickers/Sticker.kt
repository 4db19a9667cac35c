package stickers

import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF

/**
 * A sticker laid over the frames. Its centre is kept as fractions of the view's width and height,
 * so it keeps its place when the view is resized; it is scaled about its centre and turned by
 * [rotation] degrees. [width] and [height] are its size in pixels at scale 1.
 */
abstract class Sticker {
    var centerX: Float = 0.5f
    var centerY: Float = 0.5f
    var rotation: Float = 0f
    private var currentScale: Float = 1f
    val scale: Float get() = currentScale

    abstract val width: Int
    abstract val height: Int

    fun setScale(scale: Float) {
        currentScale = scale
    }

    /** Maps the sticker's own pixels (0..width, 0..height) into a view of the given size. */
    fun getMatrix(viewWidth: Int, viewHeight: Int): Matrix = Matrix().apply {
        postTranslate(-width / 2f, -height / 2f)
        postScale(scale, scale)
        postRotate(rotation)
        postTranslate(centerX * viewWidth, centerY * viewHeight)
    }

    /** The smallest upright rectangle of the view holding the scaled and turned sticker. */
    fun getBounds(viewWidth: Int, viewHeight: Int): RectF =
        RectF(0f, 0f, width.toFloat(), height.toFloat()).also { getMatrix(viewWidth, viewHeight).mapRect(it) }

    /** Whether the view point (x, y) falls on the sticker itself, its rotation taken into account. */
    fun contains(x: Float, y: Float, viewWidth: Int, viewHeight: Int): Boolean {
        val inverse = Matrix()
        if (!getMatrix(viewWidth, viewHeight).invert(inverse)) return false
        val point = floatArrayOf(x, y)
        inverse.mapPoints(point)
        return point[0] in 0f..width.toFloat() && point[1] in 0f..height.toFloat()
    }

    abstract fun draw(canvas: Canvas, width: Int, height: Int)

    /** Takes the placement (centre, scale and rotation) of [sticker]. */
    open fun copyFrom(sticker: Sticker) {
        centerX = sticker.centerX
        centerY = sticker.centerY
        rotation = sticker.rotation
        currentScale = sticker.scale
    }

    /** The smallest and largest scale a gesture may give the sticker (a sticker already beyond them keeps its scale). */
    var minScale: Float = 0.1f
    var maxScale: Float = 10f
}
