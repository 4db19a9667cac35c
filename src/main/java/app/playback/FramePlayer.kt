package app.playback

import android.os.Handler
import android.os.Looper
import app.media6.BitmapFrame
import app.player.events.ExoPlayerImpl
import timeline.GifPanelController
import numbers.MathUtil

/**
 * State flags are read and written on the caller's thread without locks; only the counter, the
 * source and the thread fields are guarded.
 */
abstract class FramePlayer {

    @JvmField val handler: Handler = Handler(Looper.getMainLooper())

    private var prepared: Boolean = false
    private var ready: Boolean = false
    private var playing: Boolean = false
    private var seeking = false
    private var pendingSeek: Int? = null

    @JvmField var frameSource: FrameProvider? = null

    private var playerThread: PlaybackThread? = null

    @JvmField var frameDelay: Long = 330L

    private var playbackController: ExoPlayerImpl? = null

    @JvmField val frameLock = Any()
    @JvmField val sourceLock = Any()

    @JvmField val frameCounter = GifPanelController(1)

    // Evaluated once at construction time
    private val hasPendingSeek: Boolean = pendingSeek != null

    private val progressListeners = ArrayList<SpeedListener>()
    private val frameListeners = ArrayList<Any>()

    fun addProgressListener(onProgressListener: SpeedListener) {
        progressListeners.add(onProgressListener)
    }

    fun getCurrentIndex(): Int = synchronized(frameLock) {
        frameCounter.currentIndex
    }

    fun getProgress(): Float = synchronized(frameLock) {
        // An empty counter reports full progress, so callers never divide by zero.
        if (frameCounter.count == 0) 1f else frameCounter.position.toFloat() / frameCounter.count
    }

    open fun onPlayingChanged(playing: Boolean) {}

    /**
     * Told on the main thread which frame comes next, before it is fetched, and whether a seek forced
     * it rather than a timed step; like [onPlayingChanged], a hook for the players that follow it.
     */
    open fun onFrameStep(frameIndex: Int, forced: Boolean) {}

    abstract fun onFrame(frame: BitmapFrame)

    /**
     * The thread is only flagged as paused, not stopped, so play() can resume it.
     */
    fun pause() {
        if (playing) {
            playing = false
            playerThread?.let {
                synchronized(it.pauseLock) {
                    it.paused = true
                }
            }
            playbackController?.setPlayWhenReady(false)
        }
    }

    fun play() {
        if (!prepared) throw IllegalStateException("Not prepared.")
        // Before any setFrameCount call, ready is false and play does nothing.
        if (!playing && ready) {
            playing = true
            playerThread?.resumePlayback()
            playbackController?.setPlayWhenReady(true)
        }
    }

    fun prepare() {
        if (prepared) {
            throw IllegalStateException("Already prepared.")
        }
        prepared = true
        playerThread = PlaybackThread(this).also {
            it.start()
        }
    }

    fun removeProgressListener(onProgressListener: SpeedListener) {
        progressListeners.remove(onProgressListener)
    }

    fun seekTo(frameIndex: Int) {
        if (!prepared) throw IllegalStateException("Not prepared.")
        if (!ready) return
        // While a seek is in progress, only the latest request is kept in pendingSeek; earlier
        // ones are dropped.
        if (seeking) {
            pendingSeek = frameIndex
            return
        } else {
            seeking = true
            pendingSeek = null
            // The thread is woken before the index changes so that it renders the target frame
            // even while paused.
            playerThread?.resumePlayback()
            synchronized(frameLock) {
                playerThread?.needsUpdate = true
                frameCounter.setIndex(frameIndex)
            }
        }
    }

    fun setFrameSource(frameSource: FrameProvider) {
        synchronized(sourceLock) {
            this.frameSource = frameSource
        }
    }

    /** Sets the one listener told of the frames this player shows, replacing any earlier one. */
    fun setFrameListener(listener: Any) {
        synchronized(frameLock) {
            frameListeners.clear()
            frameListeners.add(listener)
        }
    }

    fun setFrameCount(count: Int) {
        if (count <= 0) throw IllegalArgumentException("Number of images must be greater than 0.")
        synchronized(frameLock) {
            frameCounter.maxIndex = count - 1
            // Position is clamped so that a smaller range does not leave it past the end.
            if (frameCounter.position > frameCounter.count) {
                frameCounter.position = frameCounter.count
            }
        }
        ready = true
    }

    fun seekToFraction(fraction: Float) {
        // The fraction is scaled by count, e.g. 0.5 with count 10 seeks to 5, and the result is
        // clamped to 0..count.
        val position = MathUtil.round(frameCounter.count * fraction)
        seekTo(position.coerceIn(0..frameCounter.count))
    }

    /**
     * The thread is resumed before the stop is requested so that a paused thread can see the flag
     * and exit.
     */
    fun release() {
        playerThread?.resumePlayback()
        playerThread?.let {
            synchronized(it.stop) {
                it.stopped = true
            }
        }
        playerThread = null
        prepared = false
        playbackController?.detach()
        playbackController?.dispose()
        playbackController = null
    }

    // Read by the frame loop (app.dispatch2.DispatchRunnable) after each shown frame.
    val isPlaying: Boolean
        get() = playing

    val player: ExoPlayerImpl?
        get() = playbackController

    /** The progress listeners, each heard as a position listener. */
    val positionListeners: ArrayList<PositionListener>
        get() = progressListeners.mapTo(ArrayList()) { listener -> PositionListener { listener.onSpeedChanged(it) } }

    val firstFrameListeners: List<Any>
        get() = frameListeners

    /** The seek kept while another one runs. */
    var pendingIndex: Int?
        get() = pendingSeek
        set(value) {
            pendingSeek = value
        }

    /** Ends the running seek once its frame is shown, so the next seekTo runs at once. */
    fun syncState() {
        seeking = false
    }

    /** Set while the first frame after a start is awaited; the frame loop clears it once that frame is shown. */
    @JvmField var pendingFirstFrame: Boolean = false

    /** The lock the frame position is read and stepped under. */
    val lock: Any
        get() = frameLock

    /** Steps the frame position, in the playback direction. */
    val sequencer: GifPanelController
        get() = frameCounter
}
