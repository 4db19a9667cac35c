package editing

import android.graphics.Bitmap
import android.widget.ImageView
import app.media6.BitmapFrame
import app.playback.FramePlayer
import app.playback.FrameProvider
import app.playback.SpeedListener
import app.ui2.BitmapDiskCache

/**
 * Plays the frames [frameIds] of [frameCache] into [view], from [startFrame] on, forwards or, when
 * [isReversed], backwards. The positions last sought in each direction are kept in
 * [forwardPosition] and [reversePosition].
 */
class DraftRecord {
    lateinit var frameCache: BitmapDiskCache
    var frameIds: List<Int> = emptyList()
    var startFrame: Int = 0
    var view: ImageView? = null
    var isReversed: Boolean = false
    var forwardPosition: Int = 0
    var reversePosition: Int = 0
    private var frameCount: Int = 0

    private val player = object : FramePlayer() {
        override fun onFrame(frame: BitmapFrame) {
            view?.setImageBitmap(frame.bitmap as Bitmap?)
        }
    }

    /** Milliseconds each frame stays on screen. */
    var frameDelay: Int
        get() = player.frameDelay.toInt()
        set(value) {
            player.frameDelay = value.toLong()
        }

    /** Readies the player; the frames are read as they are shown, so the source may be set after. */
    fun initialize() {
        player.setFrameSource(FrameProvider { index ->
            val offset = if (isReversed) frameCount - 1 - index else index
            frameIds.getOrNull(startFrame + offset)?.let { frameCache.readBitmap(it.toString()) }
        })
        player.prepare()
    }

    /** Plays [count] frames from [startFrame] on. */
    fun setFrameCount(count: Int) {
        frameCount = count
        player.setFrameCount(count)
    }

    fun addListener(listener: SpeedListener) = player.addProgressListener(listener)

    fun resume() = player.play()

    fun pause() = player.pause()

    fun release() = player.release()

    /** Shows the frame [offset] frames after [startFrame]. */
    fun seekToOffset(offset: Int) = player.seekTo(offset)
}
