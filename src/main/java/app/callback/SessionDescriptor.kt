package app.callback

import androidx.media3.common.C
import androidx.media3.common.Timeline
import androidx.media3.exoplayer.source.MediaSource

/** One playback session: a window, and the media period it started with when known. */
class SessionDescriptor(val sessionId: String, var windowIndex: Int, var mediaPeriodId: MediaSource.MediaPeriodId?) {
    var isCreated: Boolean = false

    /** True when the session still exists in [newTimeline]; its window index is moved to match. */
    fun tryResolvingToNewTimeline(oldTimeline: Timeline?, newTimeline: Timeline): Boolean {
        val periodId = mediaPeriodId
        if (periodId == null || oldTimeline == null || oldTimeline.isEmpty) {
            return windowIndex < newTimeline.windowCount
        }
        val newPeriodIndex = newTimeline.getIndexOfPeriod(periodId.periodUid)
        if (newPeriodIndex == C.INDEX_UNSET) return false
        windowIndex = newTimeline.getPeriod(newPeriodIndex, Timeline.Period()).windowIndex
        return true
    }

    /** True when [eventTime] lies after this session: another window, or a later window sequence. */
    fun isFinishedAtEventTime(eventTime: EventTime): Boolean {
        val eventPeriodId = eventTime.mediaPeriodId ?: return windowIndex != eventTime.windowIndex
        val periodId = mediaPeriodId ?: return false
        return eventPeriodId.windowSequenceNumber > periodId.windowSequenceNumber
    }

    /** True when [eventTime] belongs to this session. */
    fun belongsToSession(windowIndex: Int, mediaPeriodId: MediaSource.MediaPeriodId?): Boolean {
        if (mediaPeriodId == null || this.mediaPeriodId == null) return windowIndex == this.windowIndex
        return mediaPeriodId.windowSequenceNumber == this.mediaPeriodId!!.windowSequenceNumber
    }
}
