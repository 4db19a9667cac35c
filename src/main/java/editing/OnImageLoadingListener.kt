/*
 * Feeds a trimmer strip with GIF frames. Glide loads each frame from the disk cache by its id,
 * decoded at the requested slot size, and clearing a view drops its request.
 */
package editing

import android.widget.ImageView
import app.lorrelin.GlideGifFrameData
import app.ui2.BitmapDiskCache
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import video.thumb.ImageInput

/**
 * The trimmer strip's images of a GIF: the frames [frameIds] stored in [frameCache], in order.
 */
class OnImageLoadingListener(
    private val frameCache: BitmapDiskCache,
    private val frameIds: List<Int>
) : ImageInput() {
    override fun frameCount(): Int = frameIds.size

    /**
     * The index is a position in frameIds, so an index outside 0 until frameCount() throws.
     */
    override fun loadFrame(index: Int, imageView: ImageView, reqWidth: Int, reqHeight: Int) {
        Glide.with(imageView)
            .load(GlideGifFrameData(frameCache, frameIds[index]))
            .apply(RequestOptions().override(reqWidth, reqHeight))
            .into(imageView)
    }

    override fun clearFrame(imageView: ImageView) {
        Glide.with(imageView).clear(imageView)
    }
}
