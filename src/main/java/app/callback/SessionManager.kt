/*
 * Tracks the playback sessions of one player in a map keyed by random id, along with which session
 * is current. Events arrive through updateSessions, updateCurrentSession and
 * updateSessionsWithDiscontinuity, which find or create the session matching the event's window
 * and media period. Sessions that playback has moved past are removed, and the listener hears
 * about those that were marked created. The updating methods and getSessionForMediaPeriodId are
 * synchronized on the manager.
 */
package app.callback

import android.util.Base64
import androidx.media3.common.Timeline
import androidx.media3.exoplayer.source.MediaSource
import java.util.Random

/** Playback sessions of one player, by id, with the one playing now. */
class SessionManager(val listener: Listener?) {
    fun interface Listener {
        fun onSessionFinished(eventTime: EventTime, sessionId: String)
    }

    private val random = Random()
    var currentTimeline: Timeline = Timeline.EMPTY
    val sessions = HashMap<String, SessionDescriptor>()
    var currentSessionId: String? = null
        private set

    /**
     * Twelve random bytes encode to 16 Base64 characters with no padding; URL_SAFE and NO_WRAP
     * keep out plus, slash and line breaks.
     */
    private fun newSessionId(): String {
        val bytes = ByteArray(12)
        random.nextBytes(bytes)
        return Base64.encodeToString(bytes, Base64.URL_SAFE or Base64.NO_WRAP)
    }

    /**
     * Returns the first stored session that belongsToSession accepts, filling in its media period
     * if it had none; otherwise it stores a new one. It takes no lock itself and is called from
     * the synchronized methods.
     */
    private fun getOrAddSession(windowIndex: Int, mediaPeriodId: MediaSource.MediaPeriodId?): SessionDescriptor {
        sessions.values.firstOrNull { it.belongsToSession(windowIndex, mediaPeriodId) }?.let { session ->
            if (session.mediaPeriodId == null && mediaPeriodId != null) session.mediaPeriodId = mediaPeriodId
            return session
        }
        val session = SessionDescriptor(newSessionId(), windowIndex, mediaPeriodId)
        sessions[session.sessionId] = session
        return session
    }

    @Synchronized
    fun getSessionForMediaPeriodId(timeline: Timeline, mediaPeriodId: MediaSource.MediaPeriodId): String {
        val windowIndex = timeline.getPeriodByUid(mediaPeriodId.periodUid, Timeline.Period()).windowIndex
        return getOrAddSession(windowIndex, mediaPeriodId).sessionId
    }

    fun clearCurrentSession(session: SessionDescriptor) {
        if (session.sessionId == currentSessionId) currentSessionId = null
    }

    /** Makes the session of [eventTime] the current one, creating it when needed. */
    @Synchronized
    fun updateCurrentSession(eventTime: EventTime) {
        if (eventTime.timeline.isEmpty) {
            currentSessionId = null
            return
        }
        val session = getOrAddSession(eventTime.windowIndex, eventTime.mediaPeriodId)
        // isCreated decides whether finishing this session later calls the listener; sessions
        // never marked are dropped silently.
        session.isCreated = true
        currentSessionId = session.sessionId
    }

    @Synchronized
    fun updateSessions(eventTime: EventTime) {
        if (eventTime.timeline.isEmpty) return
        getOrAddSession(eventTime.windowIndex, eventTime.mediaPeriodId).isCreated = true
        if (currentSessionId == null) updateCurrentSession(eventTime)
    }

    /** Finishes the sessions that [eventTime] has left behind, then updates the current one. */
    @Synchronized
    fun updateSessionsWithDiscontinuity(eventTime: EventTime, reason: Int) {
        val iterator = sessions.values.iterator()
        while (iterator.hasNext()) {
            val session = iterator.next()
            // For example, a session whose period has window sequence number 3 is finished by an
            // event with number 4. When the event has no media period, any session in another
            // window is finished.
            if (session.isFinishedAtEventTime(eventTime)) {
                iterator.remove()
                if (session.isCreated) {
                    clearCurrentSession(session)
                    listener?.onSessionFinished(eventTime, session.sessionId)
                }
            }
        }
        updateCurrentSession(eventTime)
    }

    @Synchronized
    fun finishAllSessions(eventTime: EventTime) {
        currentSessionId = null
        // The copy is taken before clearing, so the listener is called after the map is already
        // empty.
        val finished = sessions.values.toList()
        sessions.clear()
        for (session in finished) {
            if (session.isCreated) listener?.onSessionFinished(eventTime, session.sessionId)
        }
    }
}
