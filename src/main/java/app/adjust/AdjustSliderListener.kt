/*
 * Forwards only user-made seek bar changes to the text editor. The owner is cast to the fragment
 * class that index expects, and a mismatched owner throws ClassCastException.
 */
package app.adjust

import android.support.v4.media.session.a_2
import com.galdafen.droid.gifmaker.customView.ValueSeekBar
import app.gifmaker.color.ColorData
import kotlin.math.roundToInt

// index selects which slider fragment and text property this listener drives.
class AdjustSliderListener
(val owner: BaseSliderFragment,
 val index: Int): a_2() {

    override fun a(valueSeekBar: ValueSeekBar, value: Float, variant: Int, fromUser: Boolean) {
        when(index){
            0 -> {
                if(fromUser)
                (owner as ColorFragment).listener?.setBackgroundRadius(value)
            }
            1 -> {
                if(fromUser){
                    // A null colour array skips the update; an empty one fails the require with
                    // IllegalArgumentException.
                    owner.getDefaultColors()?.let { options ->
                        require(options.isNotEmpty()) { "Colors can't be empty." }
                        // Opacity is the rounded bar value, so 42.6 becomes 43.
                        val opacity = value.roundToInt()
                        owner.onSelectionChanged(ColorData(options, opacity))
                    }
            }
        }
            2 -> {
                if(fromUser)
                    (owner as SeekBarPairFragment).listener?.setStrokePadding(value)
            }
            else -> {
                // Any index other than 0, 1 or 2 lands here.
                if(fromUser)
                    (owner as SingleSliderFragment).listener?.setStrokeWidth(value)
            }
        }
    }
}
