// Stand-ins for a player's analytics collector under minified names (app.analytics.*): sends an
// event to every listener with the time it happened; release (TaskRunnable kind 11) sends the
// player-released event (1028) and drops the listeners.
package app.analytics

import android.os.SystemClock
import java.util.concurrent.CopyOnWriteArrayList

/** An event of [type] (4: the player was released). */
class AnalyticsEvent(val type: Int)

fun interface AnalyticsListener {
    fun onEvent(eventTimeMs: Long, id: Int, event: AnalyticsEvent)
}

class AnalyticsListeners {
    private val listeners = CopyOnWriteArrayList<AnalyticsListener>()
    private var released = false

    fun add(listener: AnalyticsListener) {
        if (!released) listeners.add(listener)
    }

    fun forEach(action: (AnalyticsListener) -> Unit) = listeners.forEach(action)

    fun release() {
        released = true
        listeners.clear()
    }
}

class AnalyticsDispatcher {
    @JvmField
    val listeners = AnalyticsListeners()

    fun currentEventTime(): Long = SystemClock.elapsedRealtime()

    fun sendEvent(eventTimeMs: Long, id: Int, event: AnalyticsEvent) {
        listeners.forEach { it.onEvent(eventTimeMs, id, event) }
    }
}
