package parcel.creators3

import app.glide.GifFileModel
import app.lorrelin.GifFrameLoader
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import java.nio.ByteBuffer

/**
 * Glide's loader factory picked by [kind]: 22 builds the loader of cached GIF files, which hands
 * Glide each file's bytes.
 */
class ByteBufferLoaderFactory(private val kind: Int) : ModelLoaderFactory<GifFileModel, ByteBuffer> {
    @Suppress("UNCHECKED_CAST")
    override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<GifFileModel, ByteBuffer> =
        when (kind) {
            22 -> GifFrameLoader(1) as ModelLoader<GifFileModel, ByteBuffer>
            else -> throw IllegalArgumentException("Unknown loader $kind")
        }

    /** The loaders hold nothing to release. */
    override fun teardown() = Unit
}
