/*
 * Draws a thin vertical bar that moves horizontally between progressBarMinPosition and
 * progressBarMaxPosition and exposes where it sits as a 0..1 progress. Every change to the limits,
 * the width, the progress or a drag goes through notifyPositionChanged, which clamps the bar's
 * centre into the range inset by half the bar width, redraws the view and has the trimmer view
 * recompute its progress bar data. Touch handling widens a narrow bar's hit area before testing
 * the down event.
 */
package com.galdafen.droid.imagetrimmer

import app.trimmer.TrimmerViewHolderB as ProgressBarDataListener
import app.trimmer.TrimmerHost as ProgressBarListener

import kotlin.math.roundToInt

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

class ProgressBarView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    var progressBarMaxPosition = 0f
        set(value) {
            field = value
            notifyPositionChanged()
        }

    /**
     * Changed only by the progress setter and by dragging, and always clamped afterwards by
     * notifyPositionChanged.
     */
    var progressBarCenterX = 0f
        private set
    var progressBarMinPosition = 0f
        set(value) {
            field = value
            notifyPositionChanged()
        }
    /**
     * A new width re-clamps the centre, because the inset range depends on it.
     */
    private var _progressBarWidth = dpToPx(3f)
        set(value) {
            field = value
            notifyPositionChanged()
        }
    var progressBarColor = Color.WHITE
    var progressBarCornerRadius = dpToPx(2f).toFloat()
    private var dragging = false
    private val paint = with(Paint()) {
        isAntiAlias = true
        this
    }
    /**
     * Narrower bars get a hit area widened to this size when a touch goes down.
     */
    private val minTouchWidth = dpToPx(30f).toFloat()
    var onNewDataListener: ProgressBarListener? = null
    var touchEnabled = true
    var progressBarVisible = true

    /**
     * Never wider than the range and never negative: with a 2px range and an 8px width, the bar
     * uses 2px.
     */
    private val progressBarUsedWidth
        get() = Math.max(0, Math.min((progressBarMaxPosition - progressBarMinPosition).roundToInt(), _progressBarWidth))
    /**
     * The centre's allowed range is inset by half the used width so that the drawn bar stays
     * inside; min 40, max 440 and width 8 give 44..436.
     */
    private val progressBarMinPositionInternal get() = progressBarMinPosition + progressBarUsedWidth / 2f
    private val progressBarMaxPositionInternal get() = progressBarMaxPosition - progressBarUsedWidth / 2f

    private val progressBarRect: RectF
        get() {
            val left = progressBarCenterX - progressBarUsedWidth / 2f
            return RectF(
                left,
                0f,
                progressBarUsedWidth + left,
                height.toFloat()
            )
        }

    var progressBarWidth: Int
        get() = _progressBarWidth
        set(value) {
            _progressBarWidth = value
        }

    fun dpToPx(dp: Float): Int {
        val scale = context.resources.displayMetrics.density
        return (dp * scale).roundToInt()
    }

    private fun notifyPositionChanged() {
        progressBarCenterX = Math.max(
            progressBarMinPositionInternal,
            Math.min(progressBarMaxPositionInternal, progressBarCenterX)
        )
        invalidate()
        // The listener is the trimmer view's own, which refreshes its progress bar data
        onNewDataListener?.let { (it as ProgressBarDataListener).view.dispatchProgressBarData() }
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        if (progressBarVisible) {
            paint.color = progressBarColor
            progressBarRect.let { canvas.drawRoundRect(it, progressBarCornerRadius, progressBarCornerRadius, paint) }
        }
    }

    /** Set/get current position as 0.0 - 1.0 */
    var progress: Float
        get() = if (progressBarMaxPosition - progressBarMinPosition <= 0f) 0f else Math.max(
            0f,
            Math.min(
                (progressBarPosition - progressBarMinPosition) / (progressBarMaxPosition - progressBarMinPosition),
                1f
            )
        )
        set(value) {
            // Maps 0..1 onto the range inside the half-width margins, the same range the getter
            // reads from.
            progressBarCenterX =
                (progressBarMaxPositionInternal - progressBarMinPositionInternal) * value + progressBarMinPositionInternal
            notifyPositionChanged()
        }

    /**
     * Maps the centre from the inset range back onto the full range, so a centre at 436 in the
     * example above reads as 440. When the inset range has zero length the ratio is 0/0, which is
     * NaN, and roundToInt throws on it, so the catch returns the minimum instead.
     */
    val progressBarPosition: Int
        get() =
            try {
                ((progressBarMaxPosition - progressBarMinPosition) * ((progressBarCenterX - progressBarMinPositionInternal) / (progressBarMaxPositionInternal - progressBarMinPositionInternal)) + progressBarMinPosition).roundToInt()
            } catch (ex: java.lang.Exception) {
                progressBarMinPosition.roundToInt()
            }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!touchEnabled) {
            return super.onTouchEvent(event)
        }
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                progressBarRect.also {
                    // The widened target grows away from whichever limit is nearer and stays
                    // within the limits: a bar centred at 44 with min 40 and a 30px target gets
                    // 40..70.
                    if (it.width() < minTouchWidth) {
                        if (it.left - progressBarMinPosition < progressBarMaxPosition - it.right) {
                            it.left =
                                (it.centerX() - minTouchWidth / 2)
                                    .coerceAtLeast(progressBarMinPosition)
                            it.right = (it.left + minTouchWidth).coerceAtMost(progressBarMaxPosition)
                        } else {
                            it.right =
                                (it.centerX() + minTouchWidth / 2).coerceAtMost(progressBarMaxPosition)
                            it.left = (it.right - minTouchWidth).coerceAtLeast(progressBarMinPosition)
                        }
                    }
                    // A drag starts only if the down lands inside the possibly widened rectangle,
                    // which spans the full height.
                    dragging = it.contains(event.x, event.y)
                }
            }
            MotionEvent.ACTION_MOVE -> {
                if (dragging) {
                    // The raw touch x becomes the centre; notifyPositionChanged then clamps it
                    // into range.
                    progressBarCenterX = event.x
                    notifyPositionChanged()
                }
            }
            else -> {
            }
        }
        // Returning false for a down outside the bar leaves the rest of that gesture to other
        // views.
        return dragging
    }
}
