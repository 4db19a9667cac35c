/*
 * Starts the edit-option panel animation from the guideline's current guideEnd. The target is
 * frame3's height when expanding and 0 when collapsing. Heights are read when run, after layout.
 * The resulting animator is stored on EditLayoutAnimator so it can be cancelled.
 */
package app.editpage.helpers

import androidx.constraintlayout.widget.ConstraintLayout

class EditOptionLayoutRunnable(
    private val animator: EditLayoutAnimator,
    private val expand: Boolean,
    private val animate: Boolean,
    private val endAction: Runnable?
) : Runnable {
    override fun run() {
        val binding = animator.binding
        val guideline = binding.editOptionViewContainerGuideline
        val params = guideline.layoutParams as ConstraintLayout.LayoutParams
        val target = if (expand) binding.frame3.height else 0
        animator.editOptionAnimator = EditLayoutAnimator.animateGuideline(
            guideline, params.guideEnd, target, animate, endAction
        )
    }
}
