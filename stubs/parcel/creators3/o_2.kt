// Stand-in for Play measurement's delayed task (minified parcel.creators3.o): c schedules it after a delay,
// a cancels a scheduled run.
package parcel.creators3

import android.os.Handler
import android.os.Looper

abstract class o_2(looper: Looper) {
    private val handler = Handler(looper)
    private val task = Runnable {
        scheduledAtMs = 0L
        run()
    }

    /** When the task was scheduled, 0 when it is not. */
    @JvmField
    var scheduledAtMs: Long = 0L

    abstract fun run()

    /** Cancels the scheduled run, if any. */
    fun a() {
        handler.removeCallbacks(task)
        scheduledAtMs = 0L
    }

    /** Runs the task after [delayMs] (a negative delay is not allowed), replacing an earlier schedule. */
    fun c(delayMs: Long) {
        a()
        if (delayMs < 0) return
        scheduledAtMs = System.currentTimeMillis()
        handler.postDelayed(task, delayMs)
    }
}
