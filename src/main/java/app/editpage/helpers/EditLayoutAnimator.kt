/*
 * Moves three ConstraintLayout guidelines on the edit screen: the toolbar, the edit-option panel
 * and the share panel. Each update method first cancels that area's running animator. It then
 * builds a runnable holding the target state and either runs it at once or posts it, so view
 * heights are read after layout. The runnables store their new animator back into the fields here,
 * which lets the next call or cancelAnimations stop it. `animated` chooses a 400 ms animation or
 * an instant jump. Separately, the preview container's height can be pinned or restored when
 * heightAdjusted is set.
 */
package app.editpage.helpers

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.constraintlayout.widget.Guideline
import app.binding.EditorBinding
import app.dispatch5.DispatchTask

class EditLayoutAnimator(val binding: EditorBinding) {
    var toolbarAnimator: ValueAnimator? = null
    var toolbarRunnable: GuidelineRunnable? = null
    var editOptionAnimator: ValueAnimator? = null
    var editOptionRunnable: EditOptionLayoutRunnable? = null
    var shareAnimator: ValueAnimator? = null
    var shareRunnable: GuidelineRunnable? = null
    var animated = false
    /**
     * Captured once at construction, and written back by restoreHeight.
     */
    val originalHeight = binding.previewContainer.layoutParams.height
    var heightAdjusted = false

    init {
        binding.contentLayout.post(DispatchTask(4, binding.contentLayout, this))
    }

    /**
     * Pins the preview to its current measured height so later guideline moves don't resize it.
     * Does nothing unless heightAdjusted is true.
     */
    fun freezeHeight() {
        if (!heightAdjusted) return
        val params = binding.previewContainer.layoutParams
                ?: throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.LayoutParams")
        params.height = binding.previewContainer.height
        binding.previewContainer.layoutParams = params
    }

    fun restoreHeight() {
        if (!heightAdjusted) return
        val params = binding.previewContainer.layoutParams
                ?: throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.LayoutParams")
        params.height = originalHeight
        binding.previewContainer.layoutParams = params
    }

    /**
     * Stores the runnable carrying expand, animated and endAction, then posts a LayoutRunnable
     * built with 1 to frame3's parent, so frame3.height is read after layout.
     */
    fun updateEditOptionLayout(expand: Boolean, endAction: Runnable?) {
        editOptionAnimator?.cancel()
        editOptionAnimator = null
        binding.frame3.removeCallbacks(editOptionRunnable)
        editOptionRunnable = EditOptionLayoutRunnable(this, expand, animated, endAction)
        (binding.frame3.parent as View).post(LayoutRunnable(this, 1))
    }

    fun updateShareLayout(expand: Boolean) {
        shareAnimator?.cancel()
        shareRunnable = null
        binding.frame5.removeCallbacks(null)
        shareRunnable = GuidelineRunnable(1, this, expand, animated)
        (binding.frame5.parent as View).post(LayoutRunnable(this, 2))
    }
    
    /**
     * Runs the toolbar animation at once only when neither the container nor the toolbar root has
     * a pending layout request, because their heights are then current. Otherwise the runnable is
     * deferred through a post.
     */
    fun updateToolbarLayout(expand: Boolean) {
        toolbarAnimator?.cancel()
        toolbarAnimator = null
        binding.controls.root.removeCallbacks(toolbarRunnable)
        toolbarRunnable = GuidelineRunnable(0, this, expand, animated)
        getContainerView().let { container ->
            if (container.isLayoutRequested || binding.controls.root.isLayoutRequested) {
                getContainerView().post(LayoutRunnable(this, 0))
            } else {
                toolbarRunnable!!.run()
            }
        }
    }
    
    /**
     * Stops every running guideline animation, for example before the screen goes away.
     */
    fun cancelAnimations() {
        toolbarAnimator?.cancel()
        toolbarAnimator = null
        editOptionAnimator?.cancel()
        editOptionAnimator = null
        shareAnimator?.cancel()
        shareRunnable = null
    }

    fun getContainerView() = binding.controls.root.parent as View
    companion object {
        /**
         * Animates guideEnd in pixels from its current value to the target. For example, 0 to a
         * 240 px frame slides the guideline 240 px up from the bottom. With animate false the
         * duration is 0, but updates and endAction still fire. cancel() also triggers
         * onAnimationEnd, so endAction runs on cancellation too. The started animator is returned
         * so callers can keep it.
         */
        fun animateGuideline(guideline: Guideline, currentValue: Int, targetValue: Int, animate: Boolean, endAction: Runnable?) = ValueAnimator.ofInt(currentValue, targetValue).apply {
            interpolator = DecelerateInterpolator(2f)
            duration = if (animate) 400L else 0L
            addUpdateListener(GuidelineAnimatorUpdateListener(1, guideline, this))
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    endAction?.run()
                }
            })
            start()
        }
    }

}
