package app.stream

import app.queue.Scheduler
import app.queue.TaskType
import java.util.concurrent.ScheduledFuture

/**
 * A stream to the backend: its [state], the [backoff] before reconnecting, and the idle timer
 * [scheduledTimer] (of kind [timerId]) on [queue].
 */
class StreamHolderImpl(@JvmField val queue: Scheduler, @JvmField val timerId: TaskType) {
    @JvmField var state: StreamState = StreamState.Initial
    @JvmField val backoff = Backoff()
    @JvmField var scheduledTimer: ScheduledFuture<*>? = null

    /** The delay before the next reconnect; reset() drops it once the stream is open. */
    class Backoff {
        @JvmField var currentDelayMs: Long = 0L

        fun reset() {
            currentDelayMs = 0L
        }
    }

    companion object {
        /** Idle time after which an open stream is closed. */
        @JvmField val timerDelay: Long = 60_000L
    }
}
