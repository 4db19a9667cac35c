/*
 * Sends user drags from three sliders to the listener as one setShadow call that carries x, y and
 * z. Only the value of the dragged slider is replaced.
 */
package app.adjust

import android.support.v4.media.session.a_2
import com.galdafen.droid.gifmaker.customView.ValueSeekBar

// kind 0 drives x, kind 1 drives y, any other kind drives z
class TripleValueListener(private val owner: MultiSliderFragment, private val kind: Int) : a_2() {
    override fun a(valueSeekBar: ValueSeekBar, value: Float, step: Int, fromUser: Boolean) {
        // With x 2, y 4 and z 6, a kind 1 drag to 5 stores y as 5 and calls setShadow(2, 5, 6).
        // Changes not made by the user are skipped.
        when (kind) {
            0 -> {
                if (fromUser) {
                    owner.xValue = value
                    owner.listener?.setShadow(value, owner.yValue, owner.zValue)
                }
            }
            1 -> {
                if (fromUser) {
                    owner.yValue = value
                    owner.listener?.setShadow(owner.xValue, value, owner.zValue)
                }
            }
            else -> {
                if (fromUser) {
                    owner.zValue = value
                    owner.listener?.setShadow(owner.xValue, owner.yValue, value)
                }
            }
        }
    }
}
