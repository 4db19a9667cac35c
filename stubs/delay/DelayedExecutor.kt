// Stand-in for a minified executor that queues work until it is flushed and keeps its delayed
// tasks in a list of their own.
package delay

import java.util.concurrent.Executor

class DelayedExecutor : Executor {
    /** The delayed tasks now scheduled through this executor. */
    @JvmField
    val tasks: MutableList<Any> = ArrayList()

    private val queued = ArrayDeque<Runnable>()

    @Synchronized
    override fun execute(command: Runnable) {
        queued.addLast(command)
    }

    /** Runs every queued command on the calling thread, in order. */
    fun flush() {
        while (true) {
            val next = synchronized(this) { queued.removeFirstOrNull() } ?: return
            next.run()
        }
    }
}
