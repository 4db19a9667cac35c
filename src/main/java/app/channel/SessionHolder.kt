package app.channel

import java.util.concurrent.Executor

/** Holds a [session] and the executor its work runs on. */
class SessionHolder(@JvmField val session: Session) {
    /** Work queued for the session; runPending() runs it in order. */
    class Session(@JvmField val executor: Executor) {
        private val pending = ArrayList<Runnable>()

        fun enqueue(work: Runnable) {
            synchronized(pending) { pending.add(work) }
        }

        fun runPending() {
            while (true) {
                val work = synchronized(pending) { if (pending.isEmpty()) null else pending.removeAt(0) } ?: return
                work.run()
            }
        }
    }
}
