/*
 * Handles animation frames for a media fragment: kind 0 hands the animated Float to the fragment
 * once its binding is ready, and other kinds slide the picker view up by the part of the animation
 * not yet finished.
 */
package app.factory

import android.animation.ValueAnimator
import com.galdafen.droid.picker.ui.fragment.MediaFragmentCore
import mediapicker.MediaPickerFragment

internal class AnimatorUpdateHandler(private val fragment: MediaFragmentCore, private val offset: Int, private val kind: Int) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            0 -> {
                (animation.animatedValue as Float).let { value ->
                    fragment.whenBindingReady(AnimationProgressStep(value, offset, fragment))
                }
            }

            else -> {
                (fragment as MediaPickerFragment).pickerView.translationY =
                    -((1f - (animation.animatedValue as Float)) * offset)
            }
        }
    }
}
