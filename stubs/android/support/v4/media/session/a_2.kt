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

    companion object {
        /** Deletes the GL texture [textureId] (the minified GL helper a.f); nothing for none (-1 or 0). */
        @JvmStatic
        fun f(textureId: Int) {
            if (textureId > 0) android.opengl.GLES20.glDeleteTextures(1, intArrayOf(textureId), 0)
        }
    }
}
