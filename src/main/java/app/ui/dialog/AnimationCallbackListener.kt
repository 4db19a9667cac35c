/*
 * Animation listener that acts only when an animation ends. At that point it runs the
 * end-animation callbacks held by the owning fragment and then empties the set, so each registered
 * callback runs once. Start and repeat events are ignored.
 */
package app.ui.dialog

import android.view.animation.Animation
import drafts.DraftRecord
import androidx.appcompat.app.AppCompatDialogFragment

class AnimationCallbackListener(
    private val fragment: AppCompatDialogFragment,
    hasStartAnimationCallbacks: Boolean,
    private val startAnimation: Animation,
    private val hasEndAnimationCallbacks: Boolean,
    private val endAnimation: Animation,
    hasRepeatAnimationCallbacks: Boolean,
    private val repeatAnimation: Animation,
    private val kind: Int
) : Animation.AnimationListener {

    override fun onAnimationStart(animation: Animation) {
    }

    override fun onAnimationEnd(animation: Animation) {
        // kind 0 belongs to InsetsDialogFragment, any other value to DraftRecord
        val callbacks = when (kind) {
            0 -> (fragment as InsetsDialogFragment).onEndAnimationCallbacks
            else -> (fragment as DraftRecord).onEndAnimationCallbacks
        }
        // InsetsDialogFragment passes its enter flag here, so only enter animations run and clear
        // the callbacks. Exit animations leave them in place.
        if (hasEndAnimationCallbacks) {
            for (callback in callbacks.value) {
                callback(endAnimation)
            }

            // Clearing happens after the loop, not during it, so the set is never changed while it
            // is being iterated.
            callbacks.value.clear()
        }
    }

    override fun onAnimationRepeat(animation: Animation) {
    }
}
