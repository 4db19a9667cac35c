/*
 * Forwards each ValueAnimator frame to one of several targets, chosen by the integer kind given at
 * construction. Each branch casts target to the type its kind expects and copies the animated
 * value into a progress bar, a scale, an alpha or progress state. A kind paired with the wrong
 * target therefore fails with ClassCastException on the first frame.
 */
package app.dispatch2

import android.animation.ValueAnimator
import android.widget.FrameLayout

import com.galdafen.droid.gifmaker.onboard.OnBoardingActivity
import com.google.android.gms.internal.measurement.u1_2

import core.ProgressScreen

import app.binding.ProgressBinding as OnboardingBinding

import drawables.AnimationDefaults
import drawables.AsyncMode
import drawables.LayeredAnimationDrawable

import endicons.AnimatedIconHandler

import indicators.FadeIndicator

/**
 * Kinds 0 to 5 have their own branches; any other value, including a negative one, treats target
 * as a FadeIndicator.
 */
class AnimatorUpdateDispatcher(val kind: Int, val target: Any) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            5 -> (target as OnBoardingActivity).apply {
                // A value that is not an Int ends the update without touching the progress bar.
                val progress = (animation.animatedValue as? Int) ?: return
                (viewBinding as OnboardingBinding).progressBar.progress = progress

            }

            4 -> (target as LayeredAnimationDrawable).apply {
                val mode = asyncMode
                // A null mode falls back to the shared default. When async is enabled, only a
                // redraw is requested; otherwise the animator's value goes straight to rootLayer,
                // and a null rootLayer skips it.
                if ((mode ?: AnimationDefaults.asyncMode) == AsyncMode.ENABLED) {
                    invalidateSelf()
                } else {
                    rootLayer?.setProgress(
                        animator.absoluteValue(),
                    )
                }
            }

            3 -> (target as FrameLayout).apply {
                (animation.animatedValue as? Float)?.let {
                    scaleX = it
                    scaleY = it
                }

            }

            2 -> (target as AnimatedIconHandler).apply {
                iconView.alpha = animation.animatedValue as Float
            }

            1 -> (target as ProgressScreen).apply {
                val value = (animation.animatedValue as? Int) ?: return
                // The binding is accessed before the value is published.
                viewBinding()
                u1_2.U(progressData.value as androidx.lifecycle.MutableLiveData<Int>, value)
            }

            0 -> (target as ScrubberView).apply {
                scrubberScale = animation.animatedValue as Float
                invalidate(bounds)
            }

            else -> (target as FadeIndicator).apply {
                val fraction = animation.animatedValue as Float
                // A fraction of 0.5 gives 255 * 0.5 = 127.5, which truncates to alpha 127;
                // fadeLevel keeps the unscaled fraction.
                overlay.alpha = (255f * fraction).toInt()
                fadeLevel = fraction
            }
        }
    }

}
