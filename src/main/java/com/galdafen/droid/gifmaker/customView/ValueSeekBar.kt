package com.galdafen.droid.gifmaker.customView

import android.content.Context
import android.support.v4.media.session.a_2
import android.util.AttributeSet
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatSeekBar
import kotlin.math.pow
import kotlin.math.roundToInt

/**
 * SeekBar over a float range: the first half of the track runs from the minimum to the middle
 * value and the second half from the middle to the maximum, so the middle always sits at the
 * centre. Values keep all their decimals unless a precision is set: then they are rounded to
 * [decimalPlaces] decimals (the speed page sets two).
 */
class ValueSeekBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.seekBarStyle,
) : AppCompatSeekBar(context, attrs, defStyleAttr) {

    var minValue = 0f
        private set
    var middleValue = 50f
        private set
    var maxValue = 100f
        private set
    private var decimalPlaces: Int? = null
    private var valueListener: a_2? = null

    init {
        max = HALF_STEPS * 2
        super.setOnSeekBarChangeListener(object : OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                valueListener?.a(this@ValueSeekBar, valueAt(progress), progress, fromUser)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) = Unit

            override fun onStopTrackingTouch(seekBar: SeekBar) = Unit
        })
    }

    /** The value the thumb stands for; setting it moves the thumb, clamped to the range. */
    var progressValue: Float
        get() = valueAt(progress)
        @JvmName("setProgressValueInternal") set(value) {
            progress = progressFor(value)
        }

    fun setProgressValue(value: Float) {
        progressValue = value
    }

    /** Sets the range with [middle] at the centre of the track; the thumb keeps its position. */
    fun setRange(min: Float, middle: Float, max: Float) {
        require(min <= middle && middle <= max) { "Range must hold min <= middle <= max" }
        minValue = min
        middleValue = middle
        maxValue = max
    }

    /** An even range from [min] to [max] with the thumb at [current]. */
    fun setupSeekBar(min: Float, max: Float, current: Float) {
        setRange(min, (min + max) / 2f, max)
        setProgressValue(current)
    }

    fun setFloatingPrecisionDecimalPlacesForProgressValueCalculation(places: Int) {
        require(places >= 0) { "Decimal places can not be negative" }
        decimalPlaces = places
    }

    fun setOnValueSeekBarChangeListener(listener: a_2?) {
        valueListener = listener
    }

    private fun valueAt(progress: Int): Float {
        val raw = if (progress <= HALF_STEPS) {
            minValue + (middleValue - minValue) * progress / HALF_STEPS
        } else {
            middleValue + (maxValue - middleValue) * (progress - HALF_STEPS) / HALF_STEPS
        }
        val scale = 10f.pow(decimalPlaces ?: return raw)
        return (raw * scale).roundToInt() / scale
    }

    private fun progressFor(value: Float): Int {
        val v = value.coerceIn(minValue, maxValue)
        return if (v <= middleValue) {
            if (middleValue == minValue) HALF_STEPS
            else ((v - minValue) / (middleValue - minValue) * HALF_STEPS).roundToInt()
        } else {
            HALF_STEPS + ((v - middleValue) / (maxValue - middleValue) * HALF_STEPS).roundToInt()
        }
    }

    companion object {
        // Track steps on each side of the middle value.
        private const val HALF_STEPS = 1000

        @JvmStatic
        fun setRange(seekBar: ValueSeekBar, min: Float, middle: Float, max: Float) {
            seekBar.setRange(min, middle, max)
        }
    }

    /**
     * The thumb position read on another scale: [min] at the start of the track, [middle] at its
     * centre, [max] at its end; halfway to the end on a -100, 0, 100 scale reads 50.
     */
    fun toValue(min: Float, middle: Float, max: Float): Float =
        if (progress <= HALF_STEPS) min + (middle - min) * progress / HALF_STEPS
        else middle + (max - middle) * (progress - HALF_STEPS) / HALF_STEPS
}
