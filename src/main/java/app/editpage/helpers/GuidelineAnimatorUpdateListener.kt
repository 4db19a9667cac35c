/*
 * One update listener serving three cases, chosen by type. Type 0 sets the guideline percent from
 * the float value, and type 1 sets the guideline end offset in pixels from the int value. Any
 * other type invalidates a parent view reached through the objects passed in. Values come from the
 * animator given at construction, not the callback argument. Type 0 therefore needs ofFloat and
 * type 1 needs ofInt, or the casts fail.
 */
package app.editpage.helpers

import android.animation.ValueAnimator
import android.view.View
import androidx.constraintlayout.widget.Guideline
import com.google.firebase.messaging.p_2
import k.G_2

class GuidelineAnimatorUpdateListener(private val type: Int, private val guideline: Any, private val animator: Any) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        if (type == 0) {
            (guideline as Guideline).setGuidelinePercent(
                (this.animator as ValueAnimator).animatedValue as Float
            )
        } else if (type == 1) {
            (guideline as Guideline).setGuidelineEnd(
                (this.animator as ValueAnimator).animatedValue as Int
            )
        } else {
            (((guideline as p_2).e as G_2).d.parent as View).invalidate()
        }
    }
}
