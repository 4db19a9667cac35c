package app.player.events

import androidx.media3.common.C
import androidx.media3.common.PlaybackException
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.common.Tracks

/**
 * The player's state at one moment, as its listeners are told of it: the timeline and the period
 * playing in it, loading and play flags, the playback state, parameters, error and tracks.
 */
class PlayerImpl(
    @JvmField val timeline: Timeline,
    @JvmField val periodIndex: Int,
    @JvmField val isLoading: Boolean,
    @JvmField val playWhenReady: Boolean,
    @JvmField val playWhenReadyChangeReason: Int,
    @JvmField val playbackState: Int,
    @JvmField val suppressionReason: Int,
    @JvmField val playbackParameters: PlaybackParameters,
    @JvmField val playerError: PlaybackException?,
    @JvmField val tracks: TrackGroups,
) {
    /** The track groups of the current media, read as a field. */
    class TrackGroups(@JvmField val groups: List<Tracks.Group>)

    /** Playing means ready, asked to play and not suppressed. */
    fun isPlaying(): Boolean =
        playbackState == Player.STATE_READY && playWhenReady &&
            suppressionReason == Player.PLAYBACK_SUPPRESSION_REASON_NONE

    /** The timeline of this state. */
    fun snapshot(): Timeline = timeline

    /** The uid of the playing period, or null when the timeline is empty. */
    fun currentPeriodUid(): Any? =
        if (timeline.isEmpty || periodIndex == C.INDEX_UNSET) null else timeline.getUidOfPeriod(periodIndex)
}
