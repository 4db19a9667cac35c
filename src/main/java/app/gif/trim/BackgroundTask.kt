package app.gif.trim

/** Resizes [renderer]'s surface to [width] x [height] on the GL thread, as its bitmap's size changed. */
class BackgroundTask(private val renderer: BaseCaptureRenderer, private val width: Int, private val height: Int) : Runnable {
    override fun run() {
        renderer.resize(width, height)
        synchronized(renderer.sizeLock) {
            renderer.pendingSize = null
        }
    }
}
