package strip

/**
 * Runs an update on a view only while the view is attached (kind 1).
 */
class ViewTask(private val kind: Int, private val view: FrameStripView, private val action: Runnable) : Runnable {
    override fun run() {
        if (kind != 1 || view.isAttachedToWindow) action.run()
    }
}
