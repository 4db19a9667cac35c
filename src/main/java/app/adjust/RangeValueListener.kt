/*
 * Relays user drags on the two live sliders of RangeSeekBarFragment to its listener. Each call
 * sends the full pair, so the value that was not dragged is sent again unchanged.
 */
package app.adjust

import android.support.v4.media.session.a_2
import com.galdafen.droid.gifmaker.customView.ValueSeekBar

// kind 0 drives the first value, any other kind the second one
class RangeValueListener(private val owner: RangeSeekBarFragment, private val kind: Int) : a_2() {
    override fun a(
        valueSeekBar: ValueSeekBar,
        value: Float,
        step: Int,
        fromUser: Boolean,
    ) {
        when (kind) {
            0 -> {
                // With firstValue 3 and secondValue 1, a drag to 5 stores 5 and sends (5, 1). A
                // change whose fromUser is false does nothing.
                if (fromUser) {
                    owner.firstValue = value
                    owner.listener?.setInnerStrokeAndBlur(value, owner.secondValue)
                }
            }
            else -> {
                if (fromUser) {
                    owner.secondValue = value
                    owner.listener?.setInnerStrokeAndBlur(owner.firstValue, value)
                }
            }
        }
    }
}
