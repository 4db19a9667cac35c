package com.galdafen.droid.imagetrimmer

import app.adapter2.ObjectAdapter
import android.content.Context
import com.galdafen.droid.gifmaker.R
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.Size
import android.view.MotionEvent
import android.view.View
import color.ColorResolver
import com.galdafen.droid.gifmaker.application.MyApplication
import app.sticker2.TrimFragment
import app.sticker.TrimmerIconSticker
import stickers.ImageSticker as BitmapSticker
import stickers.TextSticker
import app.trimmer.TrimmerCallbackA as OnDrawListener
import app.trimmer.TrimmerCallbackC as OnNewDataListener
import trimmer.OnSlidingWindowDrawListener as SlidingWindowDrawListener
import app.trimmer.TrimmerViewHolderC as TrimmerDrawListener
import app.trimmer.SlidingWindowUpdater as TrimmerNewDataListener
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.min
import kotlin.math.roundToInt

class SlidingWindowView(context: Context, attrs: AttributeSet?) : View(context, attrs, 0, 0) {
    /** custom properties */
    /**
     * Draw Swb
     */
    var onDrawListener: OnDrawListener? = null

    /**
     * Drawable for window left bar.
     */
    var leftBarDrawable: Drawable = context.getDrawable(R.drawable.ic_trimmer_panhandle_left)!!
        set(value) {
            field = value
            invalidate()
        }

    /**
     * Height of the left bar, [.leftBarDrawable] in the current window
     * in percentage.
     */
    var leftBarHeightPercentage = 75.0f

    /**
     * A ratio specifying how much ([.leftBarDrawable] will be scaled
     * across X-axis. This property supersede the ratio defined in the
     * Drawable instance supplied for the left bar. If negative value is
     * specified, then Drawable aspect ratio will be used.
     */
    var leftBarRatio = -1f

    /**
     * Drawable for window right bar.
     */
    var rightBarDrawable: Drawable = context.getDrawable(R.drawable.ic_trimmer_panhandle_right)!!
        set(value) {
            field = value
            invalidate()
        }

    /**
     * Height of the right bar, [.rightBarDrawable] in the current window
     * in percentage.
     */
    var rightBarHeightPercentage = 75.0f

    /**
     * Similar to [.setLeftBarRatio], but in right bar's context.
     */
    var rightBarRatio = -1f

    /**
     * Touch space extra to make touch space extra than the actual drawn bar.
     */
    var barTouchSpaceExtra = dpToPx(7.0f).toFloat()

    /**
     * Radius of the overlay sliding window corner.
     */
    var cornerRadius = dpToPx(6.0f).toFloat()

    /**
     * Overlay window border width.
     */
    var borderWidth = dpToPx(2.0f).toFloat()

    /**
     * Overlay window border color.
     */
    var borderColor = Color.WHITE

    /**
     * Ratio of the left bar in the view width. This will be within the range
     * [0, 1]
     */
    var leftBarFraction = 0f

    /**
     * Ratio of the right bar in the view width. This will be within the range
     * [0, 1]
     */
    var rightBarFraction = 1f

    /**
     * Paint object used to render overlay.
     */
    private val overlayPaint = Paint()

    /**
     * Overlay(black area) color.
     */
    var overlayColor = Color.argb(160, 26,26, 26)

    /**
     * Specifies whether touch interaction should be allowed or not.
     */
    var touchEnabled = true

    /**
     * Specifies whether left/right bar should be visible or not. The behaviour of
     * view will not change, i.e. it still responds to touch even if the bars aren't visible.
     * Default is true.
     */
    var leftRightBarVisible = true

    /**
     * Listener notified whenever the bars are moved.
     */
    var onNewDataListener: OnNewDataListener? = null

    init {
        // Software layer rendering is used so clipPath and Path.op draws work in onDraw.
        setLayerType(LAYER_TYPE_SOFTWARE, null)

        overlayPaint.isAntiAlias = true
    }

    /**
     * Converts a value in dp to pixels, rounded to the nearest integer.
     *
     * @param dp value in device independent pixel
     *
     * @return pixel for the device
     */
    fun dpToPx(dp: Float): Int {
        val density = context.resources.displayMetrics.density
        return (dp * density).roundToInt()
    }

    /**
     * Returns size of the bar in the current window - if height of the bar
     * is fixed to a ratio. Aspect ratio will be taken from the Drawable
     * supplied or specified by user using [.setLeftBarRatio] or
     * [.setRightBarRatio].
     *
     * @param isLeft - if it left bar ? otherwise right bar
     * @return computed size
     */
    fun getBarSize(isLeft: Boolean): Size {
        // height of the bar in current view.
        val height = height * (if (isLeft) leftBarHeightPercentage else rightBarHeightPercentage) / 100.0f

        // aspect ratio of the drawable.
        val drawable = if (isLeft) leftBarDrawable else rightBarDrawable
        // A drawable with no intrinsic size, such as a color, reports -1, so its aspect ratio
        // falls back to 1.
        var ratio = if (drawable.intrinsicWidth > 0 && drawable.intrinsicHeight > 0) {
            drawable.intrinsicWidth.toFloat() / drawable.intrinsicHeight.toFloat()
        } else {
            1.0f
        }
        // Only a positive explicit ratio overrides the drawable's ratio; 0 or negative values keep
        // the drawable's ratio.
        if ((if (isLeft) leftBarRatio else rightBarRatio) > 0) {
            ratio = if (isLeft) leftBarRatio else rightBarRatio
        }

        // Example: height 100 px at 75% gives 75 px; a 24x48 drawable has ratio 0.5, so the bar is
        // 37x75 after truncation.
        val width = ratio * height
        return Size(width.toInt(), height.toInt())
    }

    /**
     * Moves the left bar. It also keep it positioned within active width by fixing overflows.
     *
     * @param distance - amount of pixels to move bar.
     * @param invalidate - if view should be invalidated or not.
     */
    fun moveLeftBar(distance: Float, invalidate: Boolean) {
        val left = leftBarBounds

        // calculate overflow in left and add to distance.
        var maxDistance = rightBarBounds.left - minGapBetweenTwoBars - left.width()
        var distance = distance
        // Distance is clamped so the left edge stays in [0, maxDistance]. For example, with left =
        // 5 and distance = -20 the bar moves by -5 and lands at 0.
        if (left.left + distance < 0) {
            distance = 0 - left.left
        } else if (left.left + distance > maxDistance) {
            distance = maxDistance - left.left
        }
        // The position is kept as a fraction of the view width, so bars keep their relative place
        // after a resize. Dividing by a width of 0 gives an infinite or NaN fraction.
        leftBarFraction += distance / width

        // update
        if (invalidate) {
            invalidate()
            if (onNewDataListener != null) {
                (onNewDataListener as TrimmerNewDataListener).syncProgressBar()
            }
        }
    }

    /**
     * Moves the right bar. It also keep it positioned within active width and constrained thereby.
     *
     * @param distance - amount of pixels to move bar.
     * @param invalidate - if view should be invalidated or not.
     */
    fun moveRightBar(distance: Float, invalidate: Boolean) {
        val left = leftBarBounds
        val right = rightBarBounds

        // calculate overflow in right and subtract it from distance.
        var maxDistance = width.toFloat()
        // The smallest right edge keeps the gap to the left bar plus room for the right bar's own
        // width.
        var minDistance = left.right + minGapBetweenTwoBars + right.width()
        var distance = distance
        // Clamps the right edge to [minDistance, width]. For example, with width 1000, right = 990
        // and distance 30, the bar moves by 10.
        if (right.right + distance < minDistance) {
            distance = minDistance - right.right
        } else if (right.right + distance > maxDistance) {
            distance = maxDistance - right.right
        }
        rightBarFraction += distance / width

        // update
        if (invalidate) {
            invalidate()
            if (onNewDataListener != null) {
                (onNewDataListener as TrimmerNewDataListener).syncProgressBar()
            }
        }
    }

    /**
     * Returns the size of active width, denoted by the area between left and right bar.
     *
     * @return active size in pixels
     */
    val activeWidth: Int
        get() = width - (leftBarSize.width + rightBarSize.width)

    /**
     * Returns the bounds of left bar, the first draggable area.
     *
     * @return left bar bounds.
     */
    val leftBarBounds: RectF
        get() {
            val size = getBarSize(true)
            val scaledLeft = leftBarFraction * width
            val top = height / 2f - size.height / 2f
            return RectF(scaledLeft, top,
                scaledLeft + size.width, top + size.height)
        }

    /**
     * Returns the size of left bar, the first draggable area.
     *
     * @return left bar size.
     */
    val leftBarSize: Size
        get() = getBarSize(true)

    /**
     * Returns the position of left bar, the first draggable area.
     *
     * @return position in pixels.
     */
    val leftPosition: Float
        get() = leftBarBounds.right

    /**
     * Returns the position of left bar, the first draggable area, relative to window
     * active width, i.e. (0 - activeWidth)
     *
     * @return left window position in pixels.
     */
    val leftPositionInActiveWidth: Float
        get() {
            val left = leftBarBounds

            // This returns the raw left edge in view pixels, not an offset within activeWidth.
            return left.left
        }

    /**
     * Returns the bounds of right bar, the last draggable area.
     *
     * @return right bar bounds.
     */
    val rightBarBounds: RectF
        get() {
            val size = getBarSize(false)
            val scaledRight = rightBarFraction * width
            val top = height / 2f - size.height / 2f

            return RectF(scaledRight - size.width, top,
                scaledRight, top + size.height)
        }

    /**
     * Returns the size of right bar, last draggable area.
     *
     * @return right bar size.
     */
    val rightBarSize: Size
        get() = getBarSize(false)

    /**
     * Returns position of right bar, last draggable area.
     *
     * @return right bar position in pixels.
     */
    val rightPosition: Float
        get() = rightBarBounds.left

    /**
     * Returns the position of right bar, last draggable area, relative to window
     * active width, i.e. (0 - activeWidth)
     *
     * @return right window position in pixels.
     */
    val rightPositionInActiveWidth: Float
        get() {
            val right = rightBarBounds
            // This is the bar's left edge minus its width once more, not its right edge.
            return right.left - right.width()
        }

    /**
     * Returns the bounds of the sliding window between the two bars.
     *
     * @return sliding window bounds.
     */
    val windowBounds: RectF
        get() = RectF(leftBarBounds.right, leftBarBounds.top,
            rightBarBounds.left, rightBarBounds.bottom)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val left = leftBarBounds
        val right = rightBarBounds

        // generate path for region inside, and outside, the sliding window.
        val inner = Path()

        // The window spans the full view height between the inner edges of the bars, unlike
        // windowBounds, which uses the bar height.
        val windowRect = RectF(left.right, 0f, right.left, height.toFloat())
        inner.addRoundRect(windowRect, cornerRadius, cornerRadius, Path.Direction.CW)

        //**Start to draw swb;
        val drawListener = onDrawListener
        if (drawListener != null) {
            canvas.save()
            // Content drawn by the active sticker is clipped to the rounded window.
            canvas.clipPath(inner)
            val swb: SlidingWindowDrawListener? =
                (drawListener as TrimmerDrawListener).view.onSlidingWindowDrawListener
            if (swb != null) {
                val af = (swb as ObjectAdapter).wrapped as TrimFragment
                //获得选中的功能类型，便于绘制滑轨窗口。
                val activeSticker = af.activeSticker
                if (activeSticker != null) {
                    val resources: Resources = af.resources
                    //***背景
                    //根据不同功能，设置不同的滑轨窗口背景色。
                    val color:Int = if (activeSticker is BitmapSticker) R.color.trimmer_bitmaps_background
                    else if (activeSticker is TextSticker) R.color.trimmer_texts_background
                    else R.color.trimmer_icons_background
                    canvas.drawColor(ColorResolver.resolve(resources, color))

                    //***内容
                    if (activeSticker is BitmapSticker) {
                        if (activeSticker.bitmap != null) {
                            //缩略图最高不超过滑轨窗口高度.(90%)
                            val thumbHeight: Float = windowRect.height()*0.9f
                            //对照缩略图原始尺寸，保持其横纵尺寸比例，在滑轨窗口内进行绘制。
                            val thumbWidth= activeSticker.bitmap!!.width.toFloat() / activeSticker.bitmap!!.height.toFloat() * thumbHeight
                            //判断滑轨窗口内绘制多少个缩略图。
                            val drawCount = ceil(windowRect.width()/thumbWidth).toInt()
                            for (i in 0 until drawCount){
                                //是在每个缩略图中央进行绘制。而不是距滑轨窗口上下边缘各保留余量。
                                val startX: Float = windowRect.left + thumbWidth*i
                                val startY: Float = windowRect.centerY() - thumbHeight/2f
                                val dstRectF = RectF(startX,startY,startX+thumbWidth,startY+thumbHeight)
                                canvas.drawBitmap(activeSticker.bitmap!!,null,dstRectF,null);
                            }
                        }
                    } else if (activeSticker is TextSticker) {
                        val s = (activeSticker as TextSticker).textDrawable.text
                        if (s != null) {
                            af.drawLabel(s, canvas, windowRect)
                        }
                    } else if (activeSticker is TrimmerIconSticker) {
                        var GifColor = ""
                        // A colorIndex outside 0..4 leaves the label empty.
                        when (activeSticker.colorIndex) {
                            0 -> GifColor = MyApplication.appContext().getString(R.string.GifColor)
                            1 -> GifColor = MyApplication.appContext().getString(R.string.GifGosh)
                            2 -> GifColor = MyApplication.appContext().getString(R.string.GifMagic)
                            3 -> GifColor = MyApplication.appContext().getString(R.string.GifText)
                            4 -> GifColor = MyApplication.appContext().getString(R.string.GifMask)
                        }
                        af.drawLabel(GifColor, canvas, windowRect)
                    }
                }
            }
            canvas.restore()
        }


        // setup paint
        overlayPaint.reset()
        overlayPaint.color = overlayColor
        val overlay = Path()
        // The overlay spans from the left bar's width to width minus the right bar's width, inset
        // from the view edges rather than following the bars.
        val windowValidRect = RectF(left.width(), 0f,
            width - right.width(), height.toFloat())
        overlay.addRoundRect(windowValidRect, cornerRadius, cornerRadius, Path.Direction.CW)

        // draw overlay on valid region
        overlay.op(inner, Path.Op.DIFFERENCE)
        canvas.drawPath(overlay, overlayPaint)
        if (leftRightBarVisible) {
            //*****draw left and right bar
            leftBarDrawable.setBounds(floor(left.left.toDouble()).toInt(),
                floor(left.top.toDouble()).toInt(),
                ceil(left.right.toDouble()).toInt(),
                ceil(left.bottom.toDouble()).toInt())
            leftBarDrawable.draw(canvas)
            rightBarDrawable.setBounds(floor(right.left.toDouble()).toInt(),
                floor(right.top.toDouble()).toInt(),
                ceil(right.right.toDouble()).toInt(),
                ceil(right.bottom.toDouble()).toInt())
            rightBarDrawable.draw(canvas)

        }

        // *****draw border over sliding window.
        canvas.save()
        overlayPaint.reset()
        // The stroke is centered on the path and clipped to the inside, so only half is visible;
        // doubling the width gives a visible border of borderWidth.
        canvas.clipPath(inner)
        overlayPaint.style = Paint.Style.STROKE
        overlayPaint.color = borderColor
        overlayPaint.strokeWidth = borderWidth * 2.0f
        canvas.drawPath(inner, overlayPaint)
        canvas.restore()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!touchEnabled) return super.onTouchEvent(event)
        val x = event.x
        val y = event.y
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                lastTouchX = event.x
                val left = leftBarBounds
                val right = rightBarBounds
                // The bar whose nearer edge is closer to x is tested first, so when both padded
                // hit areas contain the touch the closer bar wins. Modes are 0 left bar, 1 right
                // bar, 2 whole window, 3 (TOUCH_NONE) nothing.
                touchMode = if (min(abs(left.left - x), abs(left.right - x))
                    < min(abs(right.left - x), abs(right.right - x))) {
                    // The bounds are padded by barTouchSpaceExtra on every side, so a touch up to
                    // that many pixels outside the drawn bar still grabs it.
                    if (leftBarBounds.also {
                            it.left -= barTouchSpaceExtra
                            it.right += barTouchSpaceExtra
                            it.top -= barTouchSpaceExtra
                            it.bottom += barTouchSpaceExtra
                        }.contains(x, y)) {
                        0 // left bar
                    } else if (rightBarBounds.also {
                            it.left -= barTouchSpaceExtra
                            it.right += barTouchSpaceExtra
                            it.top -= barTouchSpaceExtra
                            it.bottom += barTouchSpaceExtra
                        }.contains(x, y)) {
                        1 // right bar
                    } else {
                        if (isWindowMovable && windowBounds.contains(x, y)) {
                            // The window width is captured at touch-down so that dragging the
                            // window keeps it constant; the leading bar is clamped and the
                            // trailing bar is rebuilt from this width.
                            savedWindowWidth = windowBounds.width()
                            2 // window
                        } else {
                            3 // nothing
                        }
                    }
                } else {
                    // In this branch the left bar is never tested, so a touch nearer the right bar
                    // cannot pick the left bar even if it falls inside the left bar's padded area.
                    if (rightBarBounds.also {
                            it.left -= barTouchSpaceExtra
                            it.right += barTouchSpaceExtra
                            it.top -= barTouchSpaceExtra
                            it.bottom += barTouchSpaceExtra
                        }.contains(x, y)) {
                        1 // right bar
                    } else {
                        if (isWindowMovable && windowBounds.contains(x, y)) {
                            savedWindowWidth = windowBounds.width()
                            2 // window
                        } else {
                            3 // nothing
                        }
                    }
                }
                // Returning false for mode 3 declines the gesture, so no MOVE or UP events follow
                // for this touch.
                return touchMode != 3
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = x - lastTouchX
                lastTouchX = x
                when (touchMode) {
                    0 -> moveLeftBar(dx, true)
                    1 -> moveRightBar(dx, true)
                    2-> {
                        //手指选中窗口区域，随手指横向移动。
                        val savedWidth = savedWindowWidth
                        // The bar on the side of the motion moves first and is clamped at the view
                        // edge; the other bar is then placed savedWidth away. For example, with
                        // the left bar already at 0 and dx = -10, the left bar stays put and the
                        // right bar keeps its place, so the window cannot be pushed past the edge.
                        if (dx < 0) {
                            moveLeftBar(dx, false)
                            // Recomputes the right fraction from the left bar's right edge, the
                            // saved window width and the right bar's width, so right edge =
                            // leftBar.right + savedWidth + barWidth.
                            rightBarFraction = (leftBarBounds.right + savedWidth
                                    + rightBarSize.width) / width.toFloat()
                        } else if (dx > 0) {
                            moveRightBar(dx, false)
                            // Mirror of the left case: the left bar's left edge = rightBar.left -
                            // savedWidth - leftBarWidth.
                            leftBarFraction = (rightBarBounds.left - savedWidth
                                    - leftBarSize.width) / width.toFloat()
                        }
                        invalidate()
                        if (onNewDataListener != null) {
                            (onNewDataListener as TrimmerNewDataListener).syncProgressBar()
                        }
                    }
                    else -> return false
                }
                return true
            }
            MotionEvent.ACTION_UP -> {
                // After UP the touch mode is reset, so later MOVE events with no new DOWN fall to
                // the else branch and return false.
                touchMode = TOUCH_NONE
                return true
            }
            else -> {}
        }
        return super.onTouchEvent(event)
    }

    companion object {
        /**
         * Touch state when nothing is being dragged.
         */
        private const val TOUCH_NONE = 3
    }

    /**
     * Minimum gap between two bars.
     */
    var minGapBetweenTwoBars = 0f

    /**
     * Flag that specified window movable state. Default is false.
     */
    internal var isWindowMovable = false

    /**
     * Internal properties
     */
    private var lastTouchX = 0f // last screen touch point
    private var touchMode // current touch mode
            = TOUCH_NONE
    private var savedWindowWidth = 0f // saved window width in drag mode
}
