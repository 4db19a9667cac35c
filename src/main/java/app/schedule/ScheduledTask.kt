package app.schedule

import app.channel.SessionHolder

/** Work on a session chosen by kind: kind 24 runs the session's pending work. */
class ScheduledTask(private val kind: Int, private val target: Any) : Runnable {
    override fun run() {
        when (kind) {
            24 -> (target as SessionHolder.Session).runPending()
            else -> throw IllegalArgumentException("unknown task kind $kind")
        }
    }
}
