/*
 * Frame adapter for timeline strips: loadFrame defers to FrameAdapter only when showThumbnails is
 * true, and otherwise leaves the image view untouched.
 */
package app.sticker2

import android.widget.ImageView
import app.trim.FrameAdapter
import app.ui2.BitmapDiskCache
import editor.source.SourceContainer

class TimelineFrameInput(
    diskLruImageCache: BitmapDiskCache,
    sourceContainer: SourceContainer,
    val showThumbnails: Boolean
) : FrameAdapter(sourceContainer, diskLruImageCache) {
    override fun loadFrame(index: Int, imageView: ImageView, width: Int, height: Int) {
        if (showThumbnails) {
            super.loadFrame(index, imageView, width, height)
        }
    }
}
