/*
 * Animates a CardView's size and position: each animator update sets width, height, x and y by
 * interpolating between the start and end values with EditOption.interpolate, using the animator
 * passed to the constructor.
 */
package app.media4

import android.animation.ValueAnimator
import androidx.cardview.widget.CardView

class CardAnimationListener(
    val card: CardView,
    val startWidth: Float,
    val endWidth: Float,
    val startHeight: Float,
    val endHeight: Float,
    val startX: Float,
    val endX: Float,
    val startY: Float,
    val endY: Float,
    val animator: ValueAnimator
) : ValueAnimator.AnimatorUpdateListener {
  override fun onAnimationUpdate(it: ValueAnimator) {
    val layoutParams = card.layoutParams
    layoutParams.width = EditOption.interpolate(animator, startWidth, endWidth).toInt()
    card.layoutParams.height = EditOption.interpolate(animator, startHeight, endHeight).toInt()
    card.x = EditOption.interpolate(animator, startX, endX)
    card.y = EditOption.interpolate(animator, startY, endY)
    // Width and height were changed in place on the existing layout params, so a new layout pass
    // is needed for them to show; x and y apply directly.
    card.requestLayout()
  }
}
