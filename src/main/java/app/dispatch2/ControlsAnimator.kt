package app.dispatch2

import android.animation.Animator

/** Expands and collapses the controls; only one of the two animations runs at a time. */
class ControlsAnimator(@JvmField val expandAnimator: Animator, @JvmField val collapseAnimator: Animator) {
    fun cancelRunning() {
        if (expandAnimator.isRunning) expandAnimator.cancel()
        if (collapseAnimator.isRunning) collapseAnimator.cancel()
    }
}
