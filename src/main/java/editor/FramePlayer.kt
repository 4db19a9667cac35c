package editor

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import app.media6.BitmapFrame
import app.playback.ImageSourcePlayer
import app.ui2.BitmapDiskCache
import com.canhub.cropper.CropImageView
import com.canhub.cropper.R as CropperR
import editor.source.SourceContainer

/**
 * The preview editor's player: plays the selected frames of the sources within the trimmed range
 * into the crop view, and has the editor's frame counter follow each frame shown.
 */
class FramePlayer : ImageSourcePlayer() {

    /** The view each frame is shown in. */
    var cropView: CropImageView? = null

    /** The time each frame shows, in milliseconds. */
    var frameDelayMs: Int
        get() = frameDelay.toInt()
        set(value) {
            frameDelay = value.toLong()
        }

    override fun filtersVisibleOnly(): Boolean = true

    /** Plays the selected frames of [container], read from [cache] at the given frame size. */
    fun setSource(container: SourceContainer, cache: BitmapDiskCache, width: Int, height: Int) {
        loadSources(container, cache, width, height)
    }

    /** Plays only the frames from [startIndex] to [endIndex], both included. */
    fun setFrameRange(startIndex: Int, endIndex: Int) {
        setRange(startIndex, endIndex)
    }

    fun getCurrentFrameIndex(): Int = getCurrentIndex()

    fun getLastFrameIndex(): Int = synchronized(frameLock) { frameCounter.lastPosition() }

    /**
     * The frame goes in as the drawable of the crop view's image view, so the crop view keeps the
     * frame-sized bitmap its crop window was measured on (a new bitmap set on the crop view itself
     * would reset the crop window).
     */
    override fun onFrame(frame: BitmapFrame) {
        val bitmap = frame.bitmap as Bitmap? ?: return
        cropView?.let {
            it.findViewById<ImageView>(CropperR.id.ImageView_image).setImageDrawable(BitmapDrawable(it.resources, bitmap))
        }
        EditorFragment.instance?.updateFrameCounter()
    }
}
