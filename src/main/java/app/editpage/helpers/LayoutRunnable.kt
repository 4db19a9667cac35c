package app.editpage.helpers

/**
 * Runs a pending layout step of [animator] once the views are laid out: kind 0 the toolbar move,
 * 1 the edit option area, 2 the share area; kind 3 follows the first sizing of the panel, after
 * which the preview height may be pinned and later layout changes animate.
 */
class LayoutRunnable(private val animator: EditLayoutAnimator, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> animator.toolbarRunnable?.run()
            1 -> animator.editOptionRunnable?.run()
            2 -> animator.shareRunnable?.run()
            else -> {
                animator.heightAdjusted = true
                animator.animated = true
            }
        }
    }
}
