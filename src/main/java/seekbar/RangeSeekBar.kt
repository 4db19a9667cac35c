/*
 * Draws a tick-marked seek bar and keeps its progress as a fraction from 0 to 1. Touch,
 * setProgress and setStickToTick each adjust progress. Then notifyChange reports the nearest tick
 * index and, when the indicator is shown, the formatted text, and invalidate redraws. Measuring
 * and drawing share one layout: the track is inset by half a thumb width at each end, the content
 * row is as tall as the tick or the thumb, and labels sit below it.
 */
package seekbar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import kotlin.math.roundToInt

/**
 * A horizontal seek bar over [tickCount] ticks, each with a label under it. Progress runs from 0 to
 * 1 over the track; with stick-to-tick on, the thumb snaps to the nearest tick when released.
 * [onTextChanged] gets the indicator text, built from the format with `${TICK_TEXT}` replaced by the
 * label of the nearest tick.
 */
class RangeSeekBar internal constructor(context: Context, internal val settings: RangeSeekBarBuilder) : View(context) {

    /**
     * Used by dp to turn the builder's dp sizes into pixels.
     */
    private val density = resources.displayMetrics.density
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val labelPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, settings.tickLabelTextSizeSp, resources.displayMetrics)
        color = settings.tickLabelTextColor
    }

    var progress: Float = 0f
        private set

    private var stickToTick = false
    /**
     * The default format is the placeholder alone, so the indicator text is just the nearest
     * tick's label.
     */
    private var indicatorTextFormat = "\${TICK_TEXT}"

    /** Receives the indicator text each time the nearest tick changes. */
    var onTextChanged: ((String) -> Unit)? = null

    /** Receives the index of the nearest tick whenever progress changes. */
    var onTickChanged: ((Int) -> Unit)? = null

    private fun dp(value: Float): Float = value * density

    private val thumbWidth get() = dp(settings.thumbWidthDp)
    /**
     * Insetting the track by half a thumb keeps the whole thumb inside the view at progress 0 and
     * 1.
     */
    private val trackStart get() = paddingLeft + thumbWidth / 2
    private val trackEnd get() = width - paddingRight - thumbWidth / 2

    /** Index of the tick nearest to the current progress. */
    val tickIndex: Int
        get() = if (settings.tickCount <= 1) 0 else (progress * (settings.tickCount - 1)).roundToInt()

    fun setProgress(value: Float) {
        // NaN would pass through coerceIn unchanged, so it is mapped to 0 first; for example, 1.4
        // becomes 1.
        progress = if (value.isNaN()) 0f else value.coerceIn(0f, 1f)
        if (stickToTick) snap()
        notifyChange()
        invalidate()
    }

    fun setIndicatorTextFormat(format: String) {
        indicatorTextFormat = format
        notifyChange()
    }

    fun setStickToTick(stick: Boolean) {
        stickToTick = stick
        if (stick) {
            snap()
            notifyChange()
            invalidate()
        }
    }

    /** The indicator text for the nearest tick. */
    fun indicatorText(): String =
        indicatorTextFormat.replace("\${TICK_TEXT}", settings.tickLabels.getOrElse(tickIndex) { "" })

    /** Moves a discrete bar to whole steps of [RangeSeekBarBuilder.stepSize] ticks. */
    private fun step() {
        val spans = settings.tickCount - 1
        if (spans <= 0 || settings.stepSize <= 0f) return
        // Rounds to the nearest multiple of stepSize spans. Example: 5 ticks (4 spans), stepSize
        // 2, progress 0.3 gives 0.3*4/2 = 0.6, which rounds to 1, and 1*2/4 = 0.5, the middle
        // tick.
        progress = ((progress * spans / settings.stepSize).roundToInt() * settings.stepSize / spans).coerceIn(0f, 1f)
    }

    private fun snap() {
        // Example: 5 ticks, progress 0.6 gives tickIndex round(2.4) = 2, so progress becomes 2/4 =
        // 0.5.
        if (settings.tickCount > 1) progress = tickIndex.toFloat() / (settings.tickCount - 1)
    }

    private fun notifyChange() {
        onTickChanged?.invoke(tickIndex)
        if (settings.showIndicator) onTextChanged?.invoke(indicatorText())
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val labels = if (settings.showTickLabels) labelPaint.fontSpacing + dp(4f) else 0f
        // The content row is as tall as the tick height or the thumb drawable, whichever is
        // taller; with no drawable the thumb width is used. onDraw repeats this formula so its
        // centre line matches the measured height.
        val content = maxOf(dp(settings.tickHeightDp), settings.thumbDrawable?.intrinsicHeight?.toFloat() ?: thumbWidth)
        val height = (content + labels).roundToInt() + paddingTop + paddingBottom
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec), resolveSize(height, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawColor(settings.backgroundColor)
        val content = maxOf(dp(settings.tickHeightDp), settings.thumbDrawable?.intrinsicHeight?.toFloat() ?: thumbWidth)
        val centerY = paddingTop + content / 2
        val thumbX = trackStart + (trackEnd - trackStart) * progress
        trackPaint.strokeWidth = dp(settings.indicatorHeightDp)
        trackPaint.color = settings.indicatorColor
        canvas.drawLine(trackStart, centerY, trackEnd, centerY, trackPaint)
        trackPaint.color = settings.trackColor
        canvas.drawLine(trackStart, centerY, thumbX, centerY, trackPaint)
        val count = settings.tickCount
        for (i in 0 until count) {
            // A single tick sits at the track start, which avoids dividing by zero.
            val x = if (count <= 1) trackStart else trackStart + (trackEnd - trackStart) * i / (count - 1)
            settings.tickDrawable?.let { tick ->
                tick.state = if (i == tickIndex) intArrayOf(android.R.attr.state_selected) else intArrayOf()
                val w = tick.intrinsicWidth.coerceAtLeast(1)
                val h = tick.intrinsicHeight.coerceAtLeast(1)
                tick.setBounds((x - w / 2f).toInt(), (centerY - h / 2f).toInt(), (x + w / 2f).toInt(), (centerY + h / 2f).toInt())
                tick.draw(canvas)
            }
            if (settings.showTickLabels) {
                val label = settings.tickLabels.getOrNull(i) ?: continue
                // ascent is negative, so subtracting it moves the baseline down and puts the
                // label's top 4dp below the content row.
                canvas.drawText(label, x, paddingTop + content + dp(4f) - labelPaint.ascent(), labelPaint)
            }
        }
        val thumb: Drawable? = settings.thumbDrawable
        if (thumb != null) {
            val w = thumb.intrinsicWidth.takeIf { it > 0 } ?: thumbWidth.toInt()
            val h = thumb.intrinsicHeight.takeIf { it > 0 } ?: thumbWidth.toInt()
            thumb.setBounds((thumbX - w / 2f).toInt(), (centerY - h / 2f).toInt(), (thumbX + w / 2f).toInt(), (centerY + h / 2f).toInt())
            thumb.draw(canvas)
        } else {
            trackPaint.color = settings.thumbColor
            canvas.drawCircle(thumbX, centerY, thumbWidth / 2, trackPaint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                // Stops a scrolling parent from taking over the drag.
                parent?.requestDisallowInterceptTouchEvent(true)
                val span = trackEnd - trackStart
                // A zero-width track gives progress 0 instead of dividing by zero.
                progress = if (span <= 0f) 0f else ((event.x - trackStart) / span).coerceIn(0f, 1f)
                if (settings.isDiscrete) step()
                notifyChange()
                invalidate()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Snapping only on release lets the thumb follow the finger freely while dragging.
                if (stickToTick) snap()
                notifyChange()
                invalidate()
                performClick()
            }
        }
        return true
    }

    override fun performClick(): Boolean = super.performClick()

    /** Tells [listener] the tick index each time the thumb moves to another tick. */
    fun setOnSeekChangeListener(listener: (Int) -> Unit) {
        // This sets the same slot as onTickChanged, replacing any listener set there before.
        onTickChanged = listener
    }
}
