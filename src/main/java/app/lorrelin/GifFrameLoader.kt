package app.lorrelin

import app.glide.GifFileFetcher
import app.glide.GifFileModel
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.signature.ObjectKey

// id 0 loads cached GIF frames as bitmaps, any other id loads cached GIF files.
class GifFrameLoader(val id: Int) : ModelLoader<Any, Any> {
    /**
     * The model type must match id, or the cast throws.
     */
    override fun buildLoadData(model: Any, width: Int, height: Int, options: Options): ModelLoader.LoadData<Any> {
        return when (id) {
            0 -> {
                model as GlideGifFrameData
                // Cache key is the frame model itself, so equal ids from different caches get
                // separate entries.
                ModelLoader.LoadData(ObjectKey(model), GifFrameFetcher(model, width, height) as DataFetcher<Any>)
            }
            else -> {
                model as GifFileModel
                val absolutePath = model.frameCache.getFile(model.frameId.toString()).absolutePath
                // Keyed by file path, so each cached file is cached separately.
                ModelLoader.LoadData(ObjectKey(absolutePath), GifFileFetcher(model) as DataFetcher<Any>)
            }
        }
    }

    override fun handles(model: Any): Boolean {
        return when (id) {
            // Frame models are always accepted; file models only when their file exists on disk.
            0 -> true
            else -> {
                model as GifFileModel
                model.frameCache.getFile(model.frameId.toString()).exists()
            }
        }
    }
}
