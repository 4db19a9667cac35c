// Stand-in for the minified class a of android.support.v4.media.session as callers reach it here:
// the change listener that ValueSeekBar reports its value to.
package android.support.v4.media.session

import com.galdafen.droid.gifmaker.customView.ValueSeekBar

abstract class a_2 {

    /**
     * Called when [valueSeekBar]'s value changes to [value]; [step] is the bar's integer progress
     * and [fromUser] tells whether a drag made the change.
     */
    abstract fun a(valueSeekBar: ValueSeekBar, value: Float, step: Int, fromUser: Boolean)
}
