package app.callback

import android.util.SparseArray

/** Collects player events for analytics listeners: the time of the last event of each event flag. */
class AnalyticsCollector {
    val eventTimes = SparseArray<EventTime>()

    fun recordEventTime(eventFlag: Int, eventTime: EventTime) {
        eventTimes.put(eventFlag, eventTime)
    }
}
