package app.gif.trim

/**
 * Releases [renderer]'s GL resources on the GL thread: kind 0 for a renderer just taken out of its
 * parent, kind 1 for a child of a renderer being destroyed.
 */
class ExportTask(private val renderer: BaseRenderer, private val kind: Int) : Runnable {
    override fun run() {
        if (kind == 0) renderer.parent = null
        renderer.destroy()
    }
}
