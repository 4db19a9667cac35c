package app.logging

import java.util.TimerTask

/** One tick of view indexing: runs [capture], which reads the current view tree. */
class IndexingTask(private val capture: Runnable) : TimerTask() {
    override fun run() {
        capture.run()
    }
}
