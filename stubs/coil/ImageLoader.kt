// Stand-in for Coil's coil.ImageLoader and its Context.imageLoader extension (Coil is not served
// here): each request is loaded through Glide on the IO dispatcher.
package coil

import android.content.Context
import coil.request.ImageRequest
import coil.request.ImageResult
import com.bumptech.glide.Glide
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ImageLoader(private val context: Context) {

    /** Loads [request]'s data; a failure is reported in the result, not thrown. */
    suspend fun execute(request: ImageRequest): ImageResult = withContext(Dispatchers.IO) {
        try {
            val drawable = Glide.with(context).asDrawable().load(request.data).submit().get()
            ImageResult(request, drawable, null)
        } catch (e: Exception) {
            ImageResult(request, null, e)
        }
    }
}

private val loaders = HashMap<Context, ImageLoader>()

/** The image loader of this app, made once. */
val Context.imageLoader: ImageLoader
    get() {
        val app = applicationContext ?: this
        return synchronized(loaders) { loaders.getOrPut(app) { ImageLoader(app) } }
    }
