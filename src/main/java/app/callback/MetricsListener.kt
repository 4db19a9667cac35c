package app.callback

import android.content.Context
import android.media.metrics.PlaybackMetrics
import android.media.metrics.PlaybackSession
import android.media.metrics.TrackChangeEvent
import android.os.SystemClock
import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.common.PlaybackException
import androidx.media3.common.Timeline
import androidx.media3.exoplayer.source.MediaSource
import holders.FormatHolder
import java.util.concurrent.Executor
import metricscompat.MetricsRunnable

/**
 * Reports a player's playback to the platform's media metrics (API 31): its state, network, errors
 * and track changes, for the session the player is in.
 */
class MetricsListener(
    val context: Context,
    val playbackSession: PlaybackSession,
    val eventExecutor: Executor,
    sessionListener: SessionManager.Listener?,
) {
    val startTimeMs: Long = SystemClock.elapsedRealtime()
    val sessionManager = SessionManager(sessionListener)

    /** The metrics of the session reported now; null when no session is active. */
    var metricsBuilder: PlaybackMetrics.Builder? = null
    var activeSessionId: String? = null

    var discontinuityReason: Int = 0
    var underrunCount: Int = 0
    var pendingError: PlaybackException? = null
    var ioErrorType: Int = 0
    var reportedEvents: Boolean = false
    var currentVideoFormat: Format? = null
    var currentAudioFormat: Format? = null
    var currentTextFormat: Format? = null
    var pendingVideoFormat: FormatHolder? = null
    var pendingAudioFormat: FormatHolder? = null
    var pendingTextFormat: FormatHolder? = null
    var networkType: Int = 0
    var isSeeking: Boolean = false
    var hasFatalError: Boolean = false
    var playbackState: Int = 0

    /** A pending format is reported only for the session being reported. */
    fun canReportPendingFormat(pending: FormatHolder?): Boolean =
        pending != null && pending.sessionId == activeSessionId

    /** Puts the duration and live or on-demand type of the media of [mediaPeriodId] into the metrics. */
    fun updateTimelineMetadata(timeline: Timeline, mediaPeriodId: MediaSource.MediaPeriodId?) {
        val builder = metricsBuilder ?: return
        if (mediaPeriodId == null) return
        val periodIndex = timeline.getIndexOfPeriod(mediaPeriodId.periodUid)
        if (periodIndex == C.INDEX_UNSET) return
        val period = timeline.getPeriod(periodIndex, Timeline.Period())
        val window = timeline.getWindow(period.windowIndex, Timeline.Window())
        if (window.durationUs != C.TIME_UNSET && !window.isPlaceholder && !window.isDynamic && !window.isLive) {
            builder.setMediaDurationMillis(window.durationMs)
        }
        builder.setPlaybackType(if (window.isLive) PlaybackMetrics.PLAYBACK_TYPE_LIVE else PlaybackMetrics.PLAYBACK_TYPE_VOD)
        reportedEvents = true
    }

    /**
     * Reports that the track of [type] (0 audio, 1 video, 2 text) changed to [format] at
     * [elapsedRealtimeMs]; a null format turns the track off.
     */
    fun reportTrackChange(type: Int, elapsedRealtimeMs: Long, format: Format?) {
        val trackType = when (type) {
            1 -> TrackChangeEvent.TRACK_TYPE_VIDEO
            2 -> TrackChangeEvent.TRACK_TYPE_TEXT
            else -> TrackChangeEvent.TRACK_TYPE_AUDIO
        }
        val builder = TrackChangeEvent.Builder(trackType).setTimeSinceCreatedMillis(elapsedRealtimeMs - startTimeMs)
        if (format != null) {
            builder.setTrackState(TrackChangeEvent.TRACK_STATE_ON)
            format.containerMimeType?.let { builder.setContainerMimeType(it) }
            format.sampleMimeType?.let { builder.setSampleMimeType(it) }
            format.codecs?.let { builder.setCodecName(it) }
            if (format.bitrate != Format.NO_VALUE) builder.setBitrate(format.bitrate)
            if (format.width != Format.NO_VALUE) builder.setWidth(format.width)
            if (format.height != Format.NO_VALUE) builder.setHeight(format.height)
            if (format.channelCount != Format.NO_VALUE) builder.setChannelCount(format.channelCount)
            if (format.sampleRate != Format.NO_VALUE) builder.setAudioSampleRate(format.sampleRate)
            format.language?.let { builder.setLanguage(it) }
            if (format.frameRate != Format.NO_VALUE.toFloat()) builder.setVideoFrameRate(format.frameRate)
        } else {
            builder.setTrackState(TrackChangeEvent.TRACK_STATE_OFF)
        }
        reportedEvents = true
        eventExecutor.execute(MetricsRunnable(7, this, builder.build()))
    }
}
