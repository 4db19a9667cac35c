package decoder

import android.graphics.Bitmap
import app.lorrelin.GifFrameFetcher
import app.lorrelin.GlideGifFrameData
import com.bumptech.glide.Priority
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.ResourceDecoder
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter
import com.bumptech.glide.load.resource.bitmap.BitmapResource

/**
 * Glide's decoder picked by [kind]: 10 decodes a cached GIF frame to its bitmap, read from the
 * frame's disk cache and scaled to the requested size by [GifFrameFetcher].
 */
class BitmapDecoderFactory(private val kind: Int) : ResourceDecoder<GlideGifFrameData, Bitmap> {
    init {
        if (kind != 10) throw IllegalArgumentException("Unknown decoder $kind")
    }

    override fun handles(source: GlideGifFrameData, options: Options): Boolean = true

    /** Null when the frame is not in its cache, which fails the load. */
    override fun decode(source: GlideGifFrameData, width: Int, height: Int, options: Options): Resource<Bitmap>? {
        var frame: Bitmap? = null
        // The fetcher reads and scales the frame at once and hands on null when it is not cached.
        GifFrameFetcher(source, width, height).loadData(Priority.NORMAL, object : DataFetcher.DataCallback<Bitmap> {
            override fun onDataReady(data: Bitmap?) {
                frame = data
            }

            override fun onLoadFailed(e: Exception) = throw e
        })
        // The bitmap is this decoder's own, so it is recycled once Glide releases it.
        return frame?.let { BitmapResource.obtain(it, BitmapPoolAdapter()) }
    }
}
