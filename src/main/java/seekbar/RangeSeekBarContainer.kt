package seekbar

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

/**
 * Keeps a seek bar's indicator in view: a label above the bar that always shows the indicator text
 * of the nearest tick.
 */
class RangeSeekBarContainer(context: Context) : LinearLayout(context) {

    init {
        orientation = VERTICAL
    }

    /** Adds the indicator label, [indicatorHeight] high, and ties it to [seekBar]. */
    fun attach(indicatorHeight: Int, seekBar: RangeSeekBar) {
        val density = resources.displayMetrics.density
        val label = TextView(context).apply {
            gravity = Gravity.CENTER
            val pad = (seekBar.settings.indicatorPaddingDp * density).toInt()
            setPadding(pad, pad, pad, pad)
            text = seekBar.indicatorText()
        }
        addView(label, 0, LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, indicatorHeight).apply {
            gravity = Gravity.CENTER_HORIZONTAL
        })
        seekBar.onTextChanged = { label.text = it }
    }
}
