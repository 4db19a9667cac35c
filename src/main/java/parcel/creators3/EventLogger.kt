package parcel.creators3

import android.os.Bundle
import android.util.Log

/**
 * Keeps the analytics events logged on this device, newest last, up to [MAX_EVENTS]; nothing is
 * sent anywhere.
 */
class EventLogger {
    class Event(
        val origin: String,
        val name: String,
        val params: Bundle?,
        val timestampMillis: Long,
    )

    private val events = ArrayDeque<Event>()

    /**
     * Records event [name] from [origin]; [copyParams] keeps a copy of [params] so later changes to
     * the bundle don't show, and [report] also writes it to the log.
     */
    @Synchronized
    fun logInternal(origin: String, name: String, params: Bundle?, copyParams: Boolean, report: Boolean, timestampMillis: Long) {
        val kept = if (copyParams && params != null) Bundle(params) else params
        if (events.size == MAX_EVENTS) events.removeFirst()
        events.addLast(Event(origin, name, kept, timestampMillis))
        if (report) Log.i("EventLogger", "Logged event: $origin/$name")
    }

    companion object {
        const val MAX_EVENTS = 100
    }
}
