/*
 * Runs one of three jobs chosen by type, with value, expand and animate meaning different things
 * in each. Type 0 animates the toolbar guideline percent. Type 1 animates the share panel's
 * guideline end offset. Any other type pushes export progress into a progress dialog.
 */
package app.editpage.helpers

import android.animation.ValueAnimator
import android.view.animation.DecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import app.dialog.ProgressDialog
import app.export2.GifExporter
import com.google.android.gms.internal.ads.ShareSheet

class GuidelineRunnable(
    private val type: Int,
    private val value: Any,
    private val expand: Boolean,
    private val animate: Boolean
) : Runnable {
    override fun run() {

        when (type) {
            0 -> {
                val animator = value as EditLayoutAnimator
                val binding = animator.binding
                val guideline = binding.toolBarGuideline
                val params = guideline.layoutParams as ConstraintLayout.LayoutParams
                // Collapsing moves the guideline up by the toolbar's height, as a fraction of the container
                val target = if (expand) 0f else -binding.controls.root.height.toFloat() / animator.getContainerView().height
                animator.toolbarAnimator = ValueAnimator.ofFloat(params.guidePercent, target).apply {
                    interpolator = DecelerateInterpolator(2f)
                    duration = if (animate) 400L else 0L
                    addUpdateListener(GuidelineAnimatorUpdateListener(0, guideline, this))
                    // This listener adds no behaviour on end.
                    addListener(NoOpAnimatorListener())
                    start()
                }
            }
            1 -> {
                val animator = value as EditLayoutAnimator
                val binding = animator.binding
                val guideline = binding.shareBlankViewContainerGuideline
                val params = guideline.layoutParams as ConstraintLayout.LayoutParams
                // Expanding targets frame5's height in pixels, and collapsing targets 0. The share
                // path passes no end action.
                val targetOffset = if (expand) binding.frame5.height else 0
                animator.shareAnimator = EditLayoutAnimator.animateGuideline(
                    guideline, params.guideEnd, targetOffset, animate, null
                )
            }
            else -> {
                val exporter = value as GifExporter
                // Here expand acts as a skip flag: nothing is updated when it is true or when the
                // exporter has a stop requested.
                if (exporter.stopRequested || expand) return
                var progress = exporter.offsetX
                if (animate) {
                    // animate caps progress at offsetY. For example, offsetX 0.8 and offsetY 0.5
                    // give 0.5, which shows as 50. The value is truncated, so 0.257 shows as 25.
                    progress = kotlin.math.min(exporter.offsetY, progress)
                }
                exporter.pendingExport?.let { export ->
                    ((export.i as ShareSheet).progressDialog as ProgressDialog).setProgress2((progress * 100).toInt())
                }
            }
        }
    }
}
