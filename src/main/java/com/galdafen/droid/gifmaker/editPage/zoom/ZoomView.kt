/*
 * Shows an image with a movable, resizable selection rectangle that always has the view's own
 * aspect ratio, and dims everything outside it. The rectangle is stored as fractions of the view
 * size: left and right as fractions of the width, and top as a fraction of the height. Its pixel
 * edges and bottom are derived from those fractions on every read, so it follows the view when the
 * view changes size. Each touch event is passed to a gesture detector and a scale detector whose
 * listeners receive this view. When the gesture ends, onTouchEvent shifts the rectangle back
 * inside the view, and every event triggers a redraw.
 */
package com.galdafen.droid.gifmaker.editPage.zoom

import gesture.GestureListener
import scale.ScaleListener
import app.media2.VideoUtils
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.appcompat.widget.AppCompatImageView
import com.galdafen.droid.gifmaker.R
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

class ZoomView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs, 0) {

    companion object {
        /**
         * Builds a new RectF in view pixels from the current fractions, so callers can change it
         * without touching the stored state.
         */
        fun ZoomView.mZoomRect() : RectF {
            return RectF(zoomLeft, zoomTop, zoomRight, zoomBottom)
        }

        /**
         * Resizes the rectangle by scaleFactor around (focusX, focusY), keeping that point fixed.
         * The new width is clamped between minWidth and the view width, and the fractions are
         * rewritten from the scaled top-left corner plus that width; the height follows from the
         * aspect ratio.
         */
        fun ZoomView.applyZoomScale(scaleFactor: Float, focusX: Float, focusY : Float) {
            // In a landscape view where the proposed height would drop below minZoomSize, the
            // width floor becomes minZoomSize times width/height, which floors the height at
            // minZoomSize. For example, a 1000x500 view with minZoomSize 60 gives a width floor of
            // 120 and a height of 60. Otherwise the width itself is floored at minZoomSize.
            val minWidth =
                if ((width.toFloat() / height) > 1F && (zoomHeight) * scaleFactor < minZoomSize)
                // landscape image - because scaling depends on the view height for
                // landscape images, it overshoot minimum size in x direction
                    minZoomSize * (width.toFloat() / height)
                else
                // portrait image - because scaling depends on the view width for
                // portrait images, no need to be very careful when scaling
                    minZoomSize

            // max is applied last, so the floor wins if it ever exceeds the view width.
            val maxValue = max(minWidth, min(width.toFloat(), (zoomWidth) * scaleFactor))

            // This is the ratio actually applied after clamping: a width of 200 with scaleFactor
            // 0.3 and a floor of 120 gives 120/200 = 0.6, not 0.3.
            val scale = maxValue / (zoomWidth)
            val corners = floatArrayOf(zoomLeft, zoomTop)
            val mapped = FloatArray(corners.size)
            val matrix = Matrix()

            // Scaling about the focus point moves the corner toward or away from it: with focus x
            // 500, left 400 and scale 0.6, the new left is 500 + (400 - 500) * 0.6 = 440.
            matrix.setScale(scale, scale, focusX, focusY)
            matrix.mapPoints(mapped, corners)

            zoomLeftNorm = mapped[0] / width
            // The right edge comes from the clamped width rather than from mapping the right
            // corner, so the width is exactly maxValue.
            zoomRightNorm = (mapped[0] + maxValue) / width
            // Assigning the top marks it as explicitly set, which ends the default vertical
            // centering.
            zoomTopNorm = mapped[1] / height
        }
    }

    val minZoomSize = VideoUtils.dpToPx(context, 30f)
    val scaleBarSize = VideoUtils.dpToPx(context, 30f)

    /**
     * Until the top is assigned, the getter centres the rectangle vertically using the current
     * height.
     */
    private var zoomTopSet = false
    private var zoomTopNormValue = 0f

    var zoomLeftNorm = 0.1f
    var zoomRightNorm = 0.9f

    var zoomTopNorm : Float
        get() {
            // For a 1000x500 view with the default fractions, the width is 800 and zoomHeight is
            // 400, so the top is (250 - 200) / 500 = 0.1.
            return if (!zoomTopSet) (height / 2F - zoomHeight / 2F) / height
            else zoomTopNormValue
        }

        set(value) {
            zoomTopNormValue = value
            zoomTopSet = true
        }

    var selectedAreaBorderColor = Color.WHITE

    var unselectedAreaColor = Color.BLACK

    var selectedAreaBorderSize = VideoUtils.dpToPx(context, 2f)

    /** Extra area included to the touch event of scaleBarRect*/
    var extraTouchSpaceForZoomBar = VideoUtils.dpToPx(context, 7f)

    val zoomLeft
        get() = zoomLeftNorm * width

    val zoomRight
        get() = zoomRightNorm * width

    val zoomWidth
        get() = zoomRight - zoomLeft

    /**
     * The height takes the view's aspect ratio, so the selection always has the same shape as the
     * view.
     */
    val zoomHeight
        get() = height.toFloat() / width * zoomWidth

    val zoomBottom
        get() = zoomTop + zoomHeight

    val zoomTop
        get() = zoomTopNorm * height

    val scaleBarDrawable: Drawable = resources.getDrawable(R.drawable.scale_bar, null)!!

    private val gestureDetector = GestureDetector(context, GestureListener(1, this))

    private val scaleGestureDetector = ScaleGestureDetector(context, ScaleListener(1, this))

    /**
     * to resize ZoomView area after dragging is done
     * */
    private var dragging = false
    private var dragStartX = 0f
    private var dragStartY = 0f

    /**
     * Returns a square of side scaleBarSize whose bottom-right corner is the zoom rectangle's
     * bottom-right corner; the added and subtracted scaleBarSize cancel out.
     */
    private fun getScaleBarRect(): RectF {
        return RectF(zoomRight - scaleBarSize, zoomBottom - scaleBarSize,
            zoomRight - scaleBarSize + scaleBarSize, zoomBottom - scaleBarSize + scaleBarSize)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val paint = Paint()
        paint.isFilterBitmap = true
        paint.isAntiAlias = true
        paint.isDither = true

        val imageBound = RectF(0f, 0f, width.toFloat(), height.toFloat())
        val zoomRect = mZoomRect()

        val unselectedAreaTop = Path()
        // The overlay is the whole view minus the selection, so only the outside is darkened.
        unselectedAreaTop.addRect(imageBound, Path.Direction.CCW)
        unselectedAreaTop.op(Path().apply {
            addRect(zoomRect, Path.Direction.CCW)
        }, Path.Op.DIFFERENCE)
        paint.color = unselectedAreaColor
        // Alpha is set after the color because assigning color also replaces the alpha.
        paint.alpha = 120
        canvas.drawPath(unselectedAreaTop, paint)

        paint.color = selectedAreaBorderColor
        // The stroke is centred on the edges and the clip removes its outer half, so doubling the
        // width leaves selectedAreaBorderSize visible inside the selection.
        paint.strokeWidth = selectedAreaBorderSize * 2
        paint.style = Paint.Style.STROKE
        canvas.save()
        canvas.clipRect(zoomRect)
        canvas.drawRect(zoomRect, paint)
        canvas.restore()

        val rect = getScaleBarRect()
        // Drawable bounds are whole pixels, so the float rectangle is rounded.
        val left = rect.left.roundToInt()
        val top = rect.top.roundToInt()
        val right = rect.right.roundToInt()
        val bottom = rect.bottom.roundToInt()
        scaleBarDrawable.setBounds(left, top, right, bottom)
        scaleBarDrawable.draw(canvas)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {

        /**
         * If touch is on scaleBarRect, set dragging to true
         * and record dragging startX and startY
         * */
        if (event.action == MotionEvent.ACTION_DOWN) {
            // getScaleBarRect returns a new rectangle, so enlarging it here only widens the hit
            // area for this check: touches up to extraTouchSpaceForZoomBar to the right of or
            // below the handle still count.
            with(getScaleBarRect()) {
                right += extraTouchSpaceForZoomBar
                bottom += extraTouchSpaceForZoomBar

                if (contains(event.x, event.y)) {
                    dragging = true
                    dragStartX = event.x
                    dragStartY = event.y
                } else {
                    dragging = false
                }
            }
        }

        gestureDetector.onTouchEvent(event)
        scaleGestureDetector.onTouchEvent(event)

        // When the gesture ends, move the zoom area back inside the view bounds.
        if ((event.action == MotionEvent.ACTION_UP) || (event.action == MotionEvent.ACTION_CANCEL)) {
            // The rectangle is shifted rather than resized, moving just far enough to fit; for
            // example, left -30 and right 170 become 0 and 200. Each axis corrects only one side,
            // with left and top checked first.
            var left = zoomLeft
            var right = zoomRight
            var top = zoomTop
            var bottom = zoomBottom

            if (left < 0f) {
                val dX = 0f - left
                left += dX
                right += dX
            } else if (right > width.toFloat()) {
                val dX = width.toFloat() - right
                left += dX
                right += dX
            }

            if (top < 0f) {
                val dY = 0f - top
                top += dY
                bottom += dY
            } else if (bottom > height.toFloat()) {
                val dY = height.toFloat() - bottom
                top += dY
                bottom += dY
            }

            // Converting back to fractions also marks the top as set.
            zoomLeftNorm = left / width
            zoomRightNorm = right / width
            zoomTopNorm = top / height
        }

        invalidate()
        // Returning true claims the whole gesture, so the later move and up events also arrive
        // here.
        return true
    }
}
