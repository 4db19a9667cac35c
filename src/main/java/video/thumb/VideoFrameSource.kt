/*
 * Presents a video as a run of still frames at framesPerSecond. frameCount derives how many frames
 * there are from durationUs. loadFrame has Glide decode the frame at frameTimestamp(index) into an
 * ImageView with a fade, and clearFrame clears that view's request. framesPerSecond is mutable,
 * and changing it shifts both the count and the timestamps.
 */
package video.thumb

import android.net.Uri
import android.widget.ImageView
import app.tasks.FadeFactory
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.VideoDecoder
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import kotlin.math.roundToInt
import kotlin.math.roundToLong

class VideoFrameSource(
    val videoUri: Uri,
    var framesPerSecond: Float,
    val durationUs: Long
) : ImageInput() {
    /**
     * The frame interval is rounded to whole microseconds first. 10,000,000 µs at 30 fps gives
     * 10,000,000 / 33,333 ≈ 300.003, so 300 frames. A result of 0 or less becomes 1.
     */
    override fun frameCount(): Int {
        val frameCount =
            (durationUs.toDouble() / (1000000L * (1.0 / framesPerSecond)).roundToLong()).roundToInt()
        return if (frameCount > 0) frameCount else 1
    }

    override fun loadFrame(index: Int, imageView: ImageView, reqWidth: Int, reqHeight: Int) {
        val position = frameTimestamp(index)
        val options = RequestOptions()
            .set(VideoDecoder.TARGET_FRAME, position)
            .override(reqWidth, reqHeight)
        Glide.with(imageView)
            .load(videoUri)
            .transition(DrawableTransitionOptions().transition(FadeFactory(true)))
            .apply(options)
            .into(imageView)
    }

    override fun clearFrame(imageView: ImageView) {
     Glide.with(imageView).clear(imageView)
    }

    // Frame time in microseconds, clamped to the video duration.
    fun frameTimestamp(index: Int): Long = 1000000L
        .times(1.0.div(framesPerSecond))
        .roundToLong()
        .times(index)
        .coerceAtLeast(0)
        .coerceAtMost(durationUs)
}
