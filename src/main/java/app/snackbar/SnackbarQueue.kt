package app.snackbar

import android.os.Handler
import android.os.Looper
import android.os.Message

/**
 * The app-wide snackbar queue: at most one snackbar on screen ([currentRecord]) and one waiting
 * ([nextRecord]). Callers change the records while holding [lock]. A shown snackbar with a
 * duration other than -2 (until dismissed) is dismissed when its time is up.
 */
class SnackbarQueue private constructor() {
    val lock = Any()

    val handler: Handler = Handler(Looper.getMainLooper()) { message ->
        if (message.what == MSG_TIMEOUT) {
            timeout(message.obj as Request)
            true
        } else {
            false
        }
    }

    var currentRecord: Request? = null

    var nextRecord: Request? = null

    /** True when the snackbar on screen is the one with [callback]. */
    fun isCurrent(callback: Any?): Boolean = currentRecord?.isFor(callback) == true

    /**
     * Dismisses the snackbar of [record] with [event] and shows the waiting one in its place;
     * false when that snackbar is gone already.
     */
    fun cancelRecord(record: Request, event: Int): Boolean {
        val callback = record.callback.get() as TabPagerAdapter.ManagerCallback? ?: return false
        handler.removeCallbacksAndMessages(record)
        callback.dismiss(event)
        if (currentRecord === record) {
            currentRecord = null
            showNext()
        }
        return true
    }

    /** Puts the waiting snackbar on screen and starts its time. */
    fun showNext() {
        val next = nextRecord ?: return
        currentRecord = next
        nextRecord = null
        val callback = next.callback.get() as TabPagerAdapter.ManagerCallback?
        if (callback == null) {
            currentRecord = null
            return
        }
        callback.show()
        scheduleTimeout(next)
    }

    /** (Re)starts the time of [record]: its duration in ms, 1500 ms for -1 and 2750 ms for 0. */
    fun scheduleTimeout(record: Request) {
        if (record.duration == -2) return
        val durationMs = when {
            record.duration > 0 -> record.duration.toLong()
            record.duration == -1 -> 1500L
            else -> 2750L
        }
        handler.removeCallbacksAndMessages(record)
        handler.sendMessageDelayed(Message.obtain(handler, MSG_TIMEOUT, record), durationMs)
    }

    private fun timeout(record: Request) {
        synchronized(lock) {
            if (currentRecord === record || nextRecord === record) {
                cancelRecord(record, DISMISS_EVENT_TIMEOUT)
            }
        }
    }

    companion object {
        private const val MSG_TIMEOUT = 0
        const val DISMISS_EVENT_TIMEOUT = 2

        @JvmStatic
        val instance: SnackbarQueue by lazy { SnackbarQueue() }
    }
}
