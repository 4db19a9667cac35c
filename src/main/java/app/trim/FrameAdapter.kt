/*
 * Maps a frame position to an image id and has Glide load that frame from the bitmap disk cache
 * into an ImageView at the requested size. The frames are either the selected images of a whole
 * container, copied once at construction, or one SourceData's full image list read live.
 * frameCount and loadFrame branch on which of the two the frames field holds.
 */
package app.trim

import android.widget.ImageView
import app.lorrelin.GlideGifFrameData
import app.glide.GlideRequests
import app.cache.CacheStrategyOption
import app.tasks.FadeFactory
import app.transition.ImageTransitions
import app.ui2.BitmapDiskCache
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import editor.source.SourceContainer
import editor.source.SourceData
import java.util.ArrayList
import java.util.Collections
import video.thumb.ImageInput

open class FrameAdapter : ImageInput {
    private val frameCache: BitmapDiskCache
    // Either the selected image ids of a whole container or a single SourceData
    private val frames: Any

    constructor(container: SourceContainer, frameCache: BitmapDiskCache) {
        this.frameCache = frameCache
        // Ids are collected in source order, then image order. For example, a first source with 2
        // of its 3 images selected and a second source with 1 selected gives 3 frames.
        val frameList = Collections.synchronizedList(ArrayList<Int>())
        frames = frameList
        synchronized(frameList) {
            frameList.clear()
            container.sourceList.forEach { data ->
                data.imageIdList.forEach {
                    // Selection is tested by identifier, but the value stored is the image id.
                    if (data.isImageSelected(it.identifier)) {
                        frameList.add(it.imageId)
                    }
                }
            }
        }
    }

    constructor(frameCache: BitmapDiskCache, sourceData: SourceData) {
        this.frameCache = frameCache
        frames = sourceData
    }

    override fun frameCount(): Int {
        when (frames) {
            is List<*> -> {
                return frames.size
            }
            is SourceData -> {
                // Counts every image of this source, whether selected or not.
                return frames.imageIdList.size
            }
            else -> {
                throw IllegalStateException()
            }
        }
    }

    override fun loadFrame(
        position: Int,
        imageView: ImageView,
        width: Int,
        height: Int,
    ) {
        var imageId: Int = 0
        when (frames) {
            is List<*> -> {
                imageId = (frames[position] as Number).toInt()
            }
            is SourceData -> {
                imageId = frames.imageIdList[position].imageId
            }
            else -> throw IllegalStateException()
        }
        val options = RequestOptions()
            .override(width, height)
        val fadeTaskFactory = FadeFactory(true)
        var imageTransitions = ImageTransitions()
        imageTransitions = imageTransitions.setTransitionFactory(fadeTaskFactory) as
                ImageTransitions
        (Glide.with(imageView.context) as GlideRequests)
            .asDrawable()
            .load(GlideGifFrameData(frameCache, imageId))
            .transition(imageTransitions)
            .diskCacheStrategy(CacheStrategyOption.DEFAULT)
            .onlyRetrieveFromCache(false)
            .apply(options)
            .into(imageView)
    }

    /**
     * Cancels any pending Glide load for the view and frees its resource, so a load that finishes
     * late cannot land in a view that has been reused.
     */
    override fun clearFrame(imageView: ImageView) {
        (Glide.with(imageView.context) as GlideRequests).clear(imageView)
    }
}
