package strip

/**
 * An update of a frame strip: kind 2 shows the finished frames, kind 1 shows that frames are still
 * loading.
 */
class ViewAction(private val view: FrameStripView, private val kind: Int) : Runnable {
    override fun run() {
        view.loading = kind != 2
        view.invalidate()
    }
}
