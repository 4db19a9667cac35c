/*
 * Adds image-source loading to FramePlayer. loadSources builds a TransformedFrameSource, applies
 * the current crop, rotation and flips, installs it as the frame source and sets the frame count,
 * which also marks the player ready. setRange narrows that source and resets the count, so it must
 * follow loadSources.
 */
package app.playback

import android.graphics.RectF
import app.ui2.BitmapDiskCache
import editor.source.SourceContainer

abstract class ImageSourcePlayer : FramePlayer() {

    private var frameSource2: TransformedFrameSource? = null
    private var sourcesReady = false

    /** True once [loadSources] has run. */
    val isSourcesReady: Boolean
        get() = sourcesReady

    /**
     * These are read only by loadSources; assigning new values afterward does not reach a source
     * already built.
     */
    var cropRect: RectF = RectF(0f, 0f, 1f, 1f)
    var rotation: Float = 0f
    var flipHorizontal: Boolean = false
    var flipVertical: Boolean = false

    fun loadSources(srcContainer: SourceContainer, imageCache: BitmapDiskCache, width: Int, height: Int) {
        frameSource2 = TransformedFrameSource(srcContainer, imageCache, width, height, filtersVisibleOnly()).apply {
            setTransform(cropRect, rotation, flipHorizontal, flipVertical)
        }.also {
            setFrameSource(it)
            setFrameCount(it.getCount())
        }
        sourcesReady = true
    }

    fun setRange(startIndex: Int, endIndex: Int) {
        if (sourcesReady) {
            frameSource2!!.run {
                setRange(startIndex, endIndex)
                setFrameCount(getCount())
            }
        } else {
            throw IllegalStateException("Sources are not set.")
        }
    }

    abstract fun filtersVisibleOnly(): Boolean
}
