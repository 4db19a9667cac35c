/*
 * Drives one media3 ExoPlayer that previews a single audio or video file, and publishes the
 * playing intent, the progress and whether the item is seekable as LiveData. A caller uses
 * prepareAudio or prepareVideo, which set the audio/video flag and the readiness callback and then
 * hand off to prepare. prepare loads the item and starts playback. The view model is the player's
 * listener, so it reports readiness at STATE_READY for audio or at the first rendered frame for
 * video, and reports failure on a player error or an empty local file. Progress is taken from the
 * player on readiness, on pauses, after seeks and on source timeline updates, and a Timer task
 * runs every 500 ms while the player is playing. onCleared cancels that timer and releases the
 * player.
 */
package com.galdafen.droid.picker.ui.fragment.preview.utils

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.media3.common.AudioAttributes
import androidx.media3.common.DeviceInfo
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Metadata
import androidx.media3.common.PlaybackException
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.common.Tracks
import androidx.media3.common.VideoSize
import androidx.media3.common.text.Cue
import androidx.media3.common.text.CueGroup
import androidx.media3.exoplayer.ExoPlayer
import com.galdafen.droid.picker.provider.media.MediaFile
import com.galdafen.droid.picker.provider.vendor.local.data.file.LocalMediaFile
import com.galdafen.droid.picker.ui.fragment.preview.utils.data.Progress
import com.google.android.gms.internal.measurement.u1_2
import resolver.getContentLength
import java.util.Timer
import kotlin.jvm.internal.Ref
import playback.PlaybackPositionTask
import androidx.lifecycle.LiveData as StateLiveData

class SimpleMediaPreviewViewModel(application: Application) : AndroidViewModel(application),
    Player.Listener {
    /**
     * The player is built on first access and registers this view model as its listener, so the
     * callbacks below get its events; any access, including the one in onCleared, builds it if it
     * does not exist yet.
     */
    val player: Player by lazy {
        ExoPlayer.Builder(application).build().also { it.addListener(this) }
    }
    /**
     * The three LiveData fields are exposed read-only but are cast back to MutableLiveData in
     * onPlayWhenReadyChanged, setProgress and setSeekable, so each must stay a MutableLiveData.
     */
    val isPlayingLiveData: StateLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }
    val progressLiveData: StateLiveData<Progress> by lazy { MutableLiveData<Progress>() }
    val isSeekableLiveData: StateLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }
    /**
     * Decides which event completes onReady: STATE_READY for audio, the first rendered frame for
     * video.
     */
    private var isAudioFile: Boolean = false //else is video
    /**
     * A single-shot callback: every place that invokes it also clears it, so later ready or error
     * events for the same item do nothing; each prepare call replaces it.
     */
    private var onReady: ((Boolean) -> Unit)? = null
    /**
     * At most one timer is kept; starting a new one cancels the previous timer first.
     */
    private var progressTimer: Timer? = null

    /**
     * Precondition: isAudioFile and onReady must already be set, which prepareAudio and
     * prepareVideo do before calling this.
     */
    private fun prepare(mediaFile: MediaFile) {
        if (mediaFile is LocalMediaFile) {
            val contentProvider = getApplication<Application>().contentResolver
            // An empty local file cannot be played, report failure right away
            if (contentProvider.getContentLength(mediaFile.uri) <= 0) {
                // Only LocalMediaFile is length-checked; other media files reach the player, and a
                // failure shows up through onPlayerError instead.
                onReady?.invoke(false)
                onReady = null
                stop()
                return
            }
        }
        val mediaItem: MediaItem = MediaItem.Builder()
            .setMimeType(mediaFile.mimeType)
            .setUri(mediaFile.uri)
            .setMediaId(mediaFile.id.toString())
            .build()
        // Stopping first drops the previous item, and resetting progress to EMPTY keeps its
        // position from showing while the new item loads.
        player.stop()
        setProgress(Progress.EMPTY)
        player.setMediaItem(mediaItem)
        // playWhenReady is set before prepare, so playback starts as soon as the player reaches
        // STATE_READY.
        player.playWhenReady = true
        player.prepare()
    }

    fun prepareAudio(mediaFile: MediaFile, onReady: (Boolean) -> Unit = {}) {
        isAudioFile = true
        this.onReady = onReady
        prepare(mediaFile)
    }

    fun prepareVideo(mediaFile: MediaFile, onReady: (Boolean) -> Unit = {}) {
        isAudioFile = false
        this.onReady = onReady
        prepare(mediaFile)
    }

    override fun onAudioAttributesChanged(audioAttributes: AudioAttributes) {}

    override fun onAudioSessionIdChanged(audioSessionId: Int) {}

    override fun onAvailableCommandsChanged(commands: Player.Commands) {}

    /**
     * The timer is cancelled before the player is released, so no further task runs are scheduled
     * against a released player.
     */
    public override fun onCleared() {
        super.onCleared()
        stopPlaybackPositionTimer()
        player.release()
        player.removeListener(this)
        onReady = null
        isAudioFile = false
        setProgress(Progress.EMPTY)
        setSeekable(false)
    }

    @Deprecated("Deprecated in Java")
    override fun onCues(cues: List<Cue>) {}

    override fun onCues(cues: CueGroup) {}

    override fun onDeviceInfoChanged(deviceInfo: DeviceInfo) {}

    override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) {}

    override fun onEvents(player: Player, events: Player.Events) {}

    override fun onIsLoadingChanged(isLoading: Boolean) {}

    /**
     * The timer runs only while the player is actually playing; on a pause or a buffering stall,
     * one snapshot of the position is published instead.
     */
    override fun onIsPlayingChanged(isPlaying: Boolean) {
        if (isPlaying) {
            startPlaybackPositionTimer()
        } else {
            stopPlaybackPositionTimer()
            setProgress(Progress.fromPlayer(player))
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onLoadingChanged(isLoading: Boolean) {}

    override fun onMaxSeekToPreviousPositionChanged(maxSeekToPreviousPositionMs: Long) {}

    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {}

    override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {}

    override fun onMetadata(metadata: Metadata) {}

    /**
     * Mirrors the play intent rather than isPlaying, so the flag changes at once on play or pause
     * even while the player is buffering.
     */
    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
        u1_2.U(isPlayingLiveData as MutableLiveData<Boolean>, playWhenReady)
    }

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {}

    override fun onPlaybackStateChanged(playbackState: Int) {
        when (playbackState) {
            Player.STATE_READY -> {
                if (isAudioFile) {
                    onReady?.invoke(true)
                    this.onReady = null
                }
                // Restarting on every READY brings the timer back in step with the current
                // position, for example after a buffering stall.
                stopPlaybackPositionTimer()
                setProgress(Progress.fromPlayer(player))
                if (player.isPlaying)
                    startPlaybackPositionTimer()
            }

            // On reaching the end the position returns to the start and playback stops, so the
            // next play starts from zero.
            Player.STATE_ENDED -> {
                // Clearing playWhenReady before seeking keeps the rewind from starting playback
                // again.
                player.playWhenReady = false
                seek(0)
            }
        }
    }

    override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {}

    override fun onPlayerError(error: PlaybackException) {
        onReady?.invoke(false)
        onReady = null
    }

    override fun onPlayerErrorChanged(error: PlaybackException?) {}

    @Deprecated("Deprecated in Java")
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {}

    override fun onPlaylistMetadataChanged(mediaMetadata: MediaMetadata) {}

    @Deprecated("Deprecated in Java")
    override fun onPositionDiscontinuity(reason: Int) {}

    override fun onPositionDiscontinuity(
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int
    ) {
        // Only seek discontinuities matter here. The timer is stopped and a snapshot is published;
        // the next STATE_READY or onIsPlayingChanged(true) starts it again.
        if (reason != Player.DISCONTINUITY_REASON_SEEK && reason != Player.DISCONTINUITY_REASON_SEEK_ADJUSTMENT) return
        stopPlaybackPositionTimer()
        setProgress(Progress.fromPlayer(player))
    }

    /**
     * For video, readiness is reported only once a frame is on screen, not at STATE_READY.
     */
    override fun onRenderedFirstFrame() {
        if (!isAudioFile) {
            onReady?.invoke(true)
            onReady = null
        }
    }

    override fun onRepeatModeChanged(repeatMode: Int) {}

    override fun onSeekBackIncrementChanged(seekBackIncrementMs: Long) {}

    override fun onSeekForwardIncrementChanged(seekForwardIncrementMs: Long) {}

    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {}

    override fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) {}

    override fun onSurfaceSizeChanged(width: Int, height: Int) {}

    override fun onTimelineChanged(timeline: Timeline, reason: Int) {
        // A source update brings the real duration and seekability, so the timer is restarted with
        // that new duration.
        if (reason == Player.TIMELINE_CHANGE_REASON_SOURCE_UPDATE) {
            setSeekable(player.isCurrentMediaItemSeekable())
            stopPlaybackPositionTimer()
            setProgress(Progress.fromPlayer(player))
            if (player.isPlaying)
                startPlaybackPositionTimer()
        }
    }

    override fun onTrackSelectionParametersChanged(parameters: TrackSelectionParameters) {}

    override fun onTracksChanged(tracks: Tracks) {}

    override fun onVideoSizeChanged(videoSize: VideoSize) {}

    override fun onVolumeChanged(volume: Float) {}

    /**
     * Returns true only if playback was requested and the position is before the end, e.g. 3000 of
     * 10000 gives true; when already paused it returns false.
     */
    fun pause(): Boolean {
        if (player.playWhenReady) {
            player.playWhenReady = false
            return player.currentPosition < player.duration
        }
        return false
    }

    fun play() {
        if (!player.playWhenReady) {
            // At or past the end, e.g. position 10000 with duration 10000, the player rewinds to 0
            // first; duration > 0 skips this while the length is unknown.
            if (player.duration > 0 &&
                player.currentPosition >= player.duration
            )
                player.seekTo(0L)
            player.playWhenReady = true
        }
    }

    fun playPause() {
        // Tests isPlaying rather than playWhenReady, so a request made while buffering is asserted
        // again instead of being toggled off.
        if (player.isPlaying) {
            player.playWhenReady = false
        } else {
            if (player.duration > 0 &&
                player.currentPosition >= player.duration
            )
                player.seekTo(0L)
            player.playWhenReady = true
        }
    }

    fun seek(position: Long) {
        // Does nothing while the duration is not positive; otherwise the position is clamped, e.g.
        // seek(15000) with duration 10000 goes to 10000, and seek(-5) goes to 0.
        if (player.duration <= 0L) return
        player.seekTo(position.coerceIn(0, player.duration))
    }

    fun isPlayWhenReady() = player.playWhenReady

    /**
     * Falls back to EMPTY and false before any value has been set.
     */
    fun getProgress() = progressLiveData.value ?: Progress.EMPTY

    fun isSeekable() = isSeekableLiveData.value ?: false

    fun setProgress(value: Progress) {
        u1_2.U(progressLiveData as MutableLiveData<Progress>, value)
    }

    fun setSeekable(value: Boolean) {
        u1_2.U(isSeekableLiveData as MutableLiveData<Boolean>, value)
    }

    fun stop() {
        // Clearing the media items as well leaves the player idle with nothing to resume.
        player.stop()
        player.clearMediaItems()
    }

    /**
     * The task receives the position clamped to [0, duration] in a LongRef, the duration floored
     * at 0, and the current playback speed; it runs immediately and then every 500 ms. For
     * example, position 12000 with duration 10000 starts the task at 10000.
     */
    private fun startPlaybackPositionTimer(speed: Float = player.playbackParameters.speed) {
        progressTimer?.cancel()
        val duration = player.duration.coerceAtLeast(0L)
        progressTimer = Timer(/* name = */ "player_playback_progress_timer").apply {
            schedule(
                PlaybackPositionTask(
                    /* viewModel = */ this@SimpleMediaPreviewViewModel,
                    /* position = */ Ref.LongRef().also {
                        it.element = player.currentPosition.coerceIn(0, duration)
                    },
                    /* duration = */ duration,
                    /* speed = */ speed
                ),
                /* delay = */ 0,
                /* period = */ 500
            )
        }
    }

    /**
     * Nulling the field after cancel lets the next start see that no timer is running.
     */
    private fun stopPlaybackPositionTimer() = progressTimer?.cancel().also { progressTimer = null }
}
