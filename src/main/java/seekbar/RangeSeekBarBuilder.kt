/*
 * Holds a range seek bar's look in mutable fields, each with a default; set the fields first, then
 * call build, which hands this builder to the bar.
 */
package seekbar

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable

/** The look of a [RangeSeekBar], set field by field; [build] makes the bar. */
class RangeSeekBarBuilder(private val context: Context) {
    var stepSize: Float = 1f
    var isDiscrete: Boolean = false
    var thumbDrawable: Drawable? = null
    /**
     * Fields ending in Dp or Sp are in device-independent units; the container, for example,
     * multiplies indicatorPaddingDp by the display density.
     */
    var thumbWidthDp: Float = 14f
    var tickDrawable: Drawable? = null
    var tickLabelTextColor: Int = Color.GRAY
    var tickLabels: Array<String> = emptyArray()
    var showTickLabels: Boolean = false
    var tickCount: Int = 0
    var tickHeightDp: Float = 10f
    var tickLabelTextSizeSp: Float = 12f
    var indicatorPaddingDp: Float = 4f
    var indicatorColor: Int = Color.LTGRAY
    var indicatorHeightDp: Float = 2f
    var thumbColor: Int = Color.DKGRAY
    var trackColor: Int = Color.DKGRAY
    var backgroundColor: Int = Color.TRANSPARENT
    var showIndicator: Boolean = false

    /**
     * Passes this builder itself rather than a copy.
     */
    fun build(): RangeSeekBar = RangeSeekBar(context, this)
}
