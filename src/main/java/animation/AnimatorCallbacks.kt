/*
 * Adapts Animator.AnimatorListener to two optional lambdas, passing the animator to the start and
 * end callbacks; repeat and cancel events are ignored, and an unset callback does nothing.
 */
package animation

import android.animation.Animator

class AnimatorCallbacks : Animator.AnimatorListener {

    var onStartCallback: ((Animator) -> Unit)? = null
    var onEndCallback: ((Animator) -> Unit)? = null

    override fun onAnimationStart(animation: Animator) {
        onStartCallback?.invoke(animation)
    }

    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        onEndCallback?.invoke(animation)
    }

    override fun onAnimationCancel(animation: Animator) {
    }
}
