/*
 * An animator listener whose end callback only calls the base adapter, so attaching it leaves
 * animation behaviour unchanged.
 */
package app.editpage.helpers

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class NoOpAnimatorListener : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
    }
}
