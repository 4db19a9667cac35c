package strip

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.view.View

/**
 * A strip of video frames side by side; the frames shown are those cached for its indices.
 */
class FrameStripView(context: Context) : View(context) {
    @JvmField
    val frameCache = FrameCache()

    @JvmField
    val indices = Indices()

    @JvmField
    val uiHandler = Handler(Looper.getMainLooper())

    /** True while frames are still being taken. */
    @JvmField
    var loading = true

    private val dst = Rect()

    override fun onDraw(canvas: Canvas) {
        val shown = indices.g0()
        if (shown.isEmpty()) return
        val cell = width / shown.size
        shown.forEachIndexed { i, index ->
            val frame = frameCache.get(index) ?: return@forEachIndexed
            dst.set(i * cell, 0, (i + 1) * cell, height)
            canvas.drawBitmap(frame, null, dst, null)
        }
    }

    /** The frames taken, by index. */
    class FrameCache {
        private val frames = HashMap<Int, Bitmap>()

        @Synchronized
        fun put(index: Int, frame: Bitmap) {
            frames[index] = frame
        }

        @Synchronized
        fun get(index: Int): Bitmap? = frames[index]

        /** Drops every frame whose index is not in [keep]. */
        @Synchronized
        fun retain(keep: List<Int>) {
            frames.keys.retainAll(keep.toSet())
        }
    }

    /** The frame indices the strip shows, in order. */
    class Indices {
        private val values = ArrayList<Int>()

        fun set(indices: List<Int>) {
            values.clear()
            values.addAll(indices)
        }

        /** A copy of the indices. */
        fun g0(): List<Int> = ArrayList(values)
    }
}
