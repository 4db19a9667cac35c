package decoder

import android.graphics.Bitmap
import app.lorrelin.GifFrameLoader
import app.lorrelin.GlideGifFrameData
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory

/**
 * Glide's loader factory picked by [kind]: 10 builds the loader of cached GIF frames, which
 * decodes each frame's bitmap from its disk cache.
 */
class BitmapDecoderFactory(private val kind: Int) : ModelLoaderFactory<GlideGifFrameData, Bitmap> {
    @Suppress("UNCHECKED_CAST")
    override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<GlideGifFrameData, Bitmap> =
        when (kind) {
            10 -> GifFrameLoader(0) as ModelLoader<GlideGifFrameData, Bitmap>
            else -> throw IllegalArgumentException("Unknown loader $kind")
        }

    /** The loaders hold nothing to release. */
    override fun teardown() = Unit
}
