/*
 * Video-mode hooks for the shared trim editor: frame indexes are mapped to microsecond timestamps
 * through `VideoFrameSource`, the trimmed span is previewed by a player over a clipped media
 * source, and the chosen span is exported through `VideoExportTask`. `setTrimRange` records the
 * trim end index and clip bounds and rebuilds the player. `seekTo` and `formatPosition` depend on
 * those stored values. The trim end index is read through the following frame's timestamp, so the
 * last selected frame stays inside the span. `setupPreview` must run before the other hooks, since
 * `videoInput` and `playerView` are lateinit. `fitPlayerView` sizes the view to the video's aspect
 * ratio once.
 */
package com.galdafen.droid.gifmaker.trim

import allocation.BufferAllocator
import android.content.Intent
import android.os.Bundle
import android.util.Size
import android.view.View
import androidx.media3.ui.PlayerView
import checks.Checks
import editing.EditController
import editing.PlayerEventListener
import app.trim2.TrimResultHandler
import app.trim2.VideoProgressListener
import video.thumb.ImageInput
import video.thumb.VideoFrameSource
import java.util.Collections
import java.util.concurrent.TimeUnit
import jobs.VideoExportTask
import numbers.MathUtil
import app.media2.BasicVideoData
import app.media2.VideoUtils
import mediaitem.MediaEntry
import mediasource.ClippedSource
import mediasource.SourceFactory
import player.BufferControl
import player.ControlSupplier
import player.PlayerBuilder
import player.VideoPlayer
import frames.VideoFrameSource as VideoExportSource

class VideoTrimActivity : EditController() {
    lateinit var videoData: BasicVideoData
    lateinit var videoInput: VideoFrameSource
    /**
     * Null until the first `setTrimRange`, and replaced on every later one.
     */
    var player: VideoPlayer? = null
    lateinit var playerView: PlayerView
    var trimEndIndex: Int = 0
    var clipStartUs: Long = 0
    var clipEndUs: Long = 0
    var isPlayerViewSized: Boolean =
        false //whether the PlayerView has been sized to the video
    /**
     * While either value is zero or less, `fitPlayerView` leaves the view unsized.
     */
    var videoWidth: Int = 0
    var videoHeight: Int = 0

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        videoData = intent.getParcelableExtra("video_data")!!
    }

    override fun resumePlayback() {
        //video mode
        player?.setPlayWhenReady(true)
    }

    override fun pausePlayback() {
        //video mode
        player?.setPlayWhenReady(false)
    }

    override fun seekTo(position: Int) {
        //video mode
        // The trim end uses the timestamp of the frame after it
        val referenceIndex: Int = if (position == trimEndIndex) position + 1 else position
        // The player plays the clipped source, so the seek is relative to the clip start. For
        // example, a frame at 2,500,000 µs with a clip starting at 2,000,000 µs gives 500,000 µs,
        // passed on as 500 ms.
        val newPositionUs = videoInput.frameTimestamp(referenceIndex) - clipStartUs
        player?.seekWithCommand(5, newPositionUs / 1000)
    }

    override fun setTrimRange(start: Int, end: Int) {
        trimEndIndex = end
        clipStartUs = videoInput.frameTimestamp(start)
        clipEndUs = videoInput.frameTimestamp(end + 1) //add 1 frame for last trimmed frame
        // Every range change stops the current player and builds a new one over the new clip.
        preparePlayer()
    }

    override fun provideInput(): ImageInput {
        return videoInput
    }

    override fun previewView(): View {
        return playerView
    }

    override fun frameRate(): Float {
        return videoData.fps
    }

    override fun formatPosition(position: Int): String {
        // The trim end shows the timestamp of the frame after it
        val exceptionHandledFrameIndex = when (position) {
            trimEndIndex -> position + 1
            else -> position
        }
        val timestampUs = videoInput.frameTimestamp(exceptionHandledFrameIndex)
        val durationMs = timestampUs / 1000L
        // Example: 3,725,000,000 µs → 3,725,000 ms → "01:02:05".
        val hours = TimeUnit.MILLISECONDS.toHours(durationMs)
        val minutes = TimeUnit.MILLISECONDS.toMinutes(durationMs) % 60
        val seconds = TimeUnit.MILLISECONDS.toSeconds(durationMs) % 60
        return "%02d:%02d:%02d".format(hours, minutes, seconds)
    }

    override fun formatRange(position: Int, lastPlayablePosition: Int): String {
        val startTime = VideoUtils.formatDuration(videoInput.frameTimestamp(position) / 1000L)
        // The end label uses the timestamp of the frame after the last playable one, matching the
        // exclusive clip end.
        val endTime =
            VideoUtils.formatDuration(videoInput.frameTimestamp(lastPlayablePosition + 1) / 1000L)
        return "$startTime - $endTime"
    }

    override fun isVideoMode(): Boolean {
        return true //video mode
    }

    override fun isFrameMode(): Boolean {
        return false //video mode
    }

    override fun stopPreview() {
        //video mode
        stopPlayer()
    }

    override fun onFrameRateChanged(f: Float) {
        //video mode
        videoInput.framesPerSecond = f
    }

    override fun setupPreview() {
        //video mode
        val uri = trimData().uri
        val initialFps = videoData.fps
        val duration = videoData.durationUs

        // Create the input with the video's metadata
        videoInput = VideoFrameSource(uri, initialFps, duration)

        // Set up the player view without controls
        playerView = PlayerView(this).apply {
            useController = false //disable default controller
            // Keeps the last shown frame visible while the player is torn down and rebuilt.
            setKeepContentOnPlayerReset(true)
            // Runs on every layout change, but `fitPlayerView` returns at once after its first
            // successful sizing.
            addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ -> fitPlayerView() }
        }
    }

    override fun startExport(startFrameIndex: Int, endFrameIndex: Int, intent: Intent) {
        // The preview player is stopped before the export task starts.
        stopPlayer()
        //video mode
        val startUs = videoInput.frameTimestamp(startFrameIndex)
        val lastUs = videoInput.frameTimestamp(endFrameIndex + 1) //last frame included
        val appInfo = trimData()
        val width = appInfo.width
        val height = appInfo.height
        val uri = appInfo.uri
        val exportSource = VideoExportSource(
            this,
            uri,
            videoData.rotation,
            videoData.width,
            videoData.height,
            startUs,
            lastUs,
            playbackSpeed,
            appInfo.exportMode
        ).apply {
            // Target size is set only when both dimensions are known.
            if (width != null && height != null) {
                targetSize = Size(
                    /* width = */ width,
                    /* height = */ height
                )
            }
        }
        this@VideoTrimActivity.exportCount++
        val task = VideoExportTask(
            this,
            this,
            exportSource,
            appInfo.outputPath,
            TrimResultHandler().also { resultHelper ->
                resultHelper.intent = intent
                resultHelper.activity = this
                resultHelper.startTime = startUs
                resultHelper.lastPosition = lastUs
            },
            null
        )
        task.start(null, null)
    }

    fun stopPlayer() {
        // Both calls do nothing when no player has been built yet.
        player?.stop()
        player?.release()
    }

    fun preparePlayer() {
        stopPlayer()
        val mediaItem = MediaEntry.fromUri(trimData().uri)
        val mediaSource = SourceFactory(this).createMediaSource(mediaItem)
        // Limits playback to the span from `clipStartUs` to `clipEndUs` set by `setTrimRange`.
        val clippedMediaSource = ClippedSource(mediaSource, clipStartUs, clipEndUs)

        // All buffer durations are zero
        val minBufferMs = 0
        val maxBufferMs = minBufferMs
        val bufferForPlaybackMs = minBufferMs
        val bufferForPlaybackAfterRebufferMs = minBufferMs
        // These checks require playback buffers ≥ 0, min ≥ each playback buffer, and max ≥ min.
        // With every value at 0, all of them pass.
        BufferControl.requireAtLeast(bufferForPlaybackMs, 0, "bufferForPlaybackMs", "0")
        BufferControl.requireAtLeast(
            bufferForPlaybackAfterRebufferMs, 0, "bufferForPlaybackAfterRebufferMs", "0"
        )
        BufferControl.requireAtLeast(
            minBufferMs, bufferForPlaybackMs, "minBufferMs", "bufferForPlaybackMs"
        )
        BufferControl.requireAtLeast(
            minBufferMs,
            bufferForPlaybackAfterRebufferMs,
            "minBufferMs",
            "bufferForPlaybackAfterRebufferMs"
        )
        BufferControl.requireAtLeast(maxBufferMs, minBufferMs, "maxBufferMs", "minBufferMs")
        val loadControl = BufferControl(
            BufferAllocator(),
            /* minBufferMs = */ minBufferMs,
            /* maxBufferMs = */ maxBufferMs,
            /* bufferForPlaybackMs = */ bufferForPlaybackMs,
            /* bufferForPlaybackAfterRebufferMs = */ bufferForPlaybackAfterRebufferMs,
        )
        val context = this
        val builder = PlayerBuilder(context)
        // The builder must not have been built already.
        Checks.checkState(!builder.buildCalled)
        builder.loadControlSupplier = ControlSupplier(0, loadControl)
        player = builder.build().also { newPlayer ->
            newPlayer.setRepeatMode(2)
            val progressListener = VideoProgressListener(context)
            newPlayer.verifyThread()
            // Delivers the progress listener to the player's message target as a message of type
            // 7.
            newPlayer.createMessage(newPlayer.messageTarget).apply {
                setType(7)
                setPayload(progressListener)
                send()
            }
            newPlayer.listeners.add(PlayerEventListener(0, context))
            newPlayer.verifyThread()
            val mediaSources = Collections.singletonList(clippedMediaSource)
            newPlayer.verifyThread()
            // The single clipped source becomes the player's whole playlist.
            newPlayer.setSources(mediaSources, true)
            newPlayer.prepare()
            // Whether playback starts right away follows `shouldPlay` rather than always
            // autoplaying.
            newPlayer.setPlayWhenReady(shouldPlay)
            playerView.player = newPlayer
        }
    }

    fun fitPlayerView() {
        if (isPlayerViewSized) return

        var playerViewWidth = playerView.width
        var playerViewHeight = playerView.height
        val uninitialized =
            playerViewWidth <= 0 || playerViewHeight <= 0 || videoWidth <= 0 || videoHeight <= 0
        if (uninitialized) return //don't set

        /**
         * proceed to defining player view size based on source video size
         * */
        val videoRatio = videoWidth.toFloat() / videoHeight.toFloat()
        // Example: a 1080×800 view has ratio 1.35.
        val surfaceRatio = playerViewWidth / playerViewHeight.toFloat()

        // A 1920×1080 video (ratio 1.78) in a 1080×1920 view is wider, so the height becomes 1080
        // / 1.78 ≈ 608. A 720×1280 video (ratio 0.5625) in a 1080×800 view is narrower, so the
        // width becomes 800 × 0.5625 = 450.
        when (videoRatio > surfaceRatio) {
            //adjust "height"
            true -> {
                playerViewHeight = MathUtil.roundToInt(playerViewWidth / videoRatio)
            }

            //adjust "width"
            else -> {
                playerViewWidth = MathUtil.roundToInt(playerViewHeight * videoRatio)
            }
        }
        playerView.layoutParams.width = playerViewWidth
        playerView.layoutParams.height = playerViewHeight
        playerView.requestLayout() //layout again
        // Set after sizing so the layout pass triggered by `requestLayout` does not resize again.
        isPlayerViewSized = true //measured
    }

    companion object {
        const val NONE: Int = 0
    }
}
