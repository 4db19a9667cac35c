// Stand-in for Coil's coil.request.ImageRequest (Coil is not served here): what to load, for a
// context. The loading itself is handed to Glide by the stand-in ImageLoader.
package coil.request

import android.content.Context
import android.graphics.drawable.Drawable

class ImageRequest private constructor(val context: Context, val data: Any?) {

    class Builder(private val context: Context) {
        private var data: Any? = null

        /** Sets what to load: a Uri, a URL string, a file or a resource id. */
        fun data(data: Any?): Builder {
            this.data = data
            return this
        }

        fun build(): ImageRequest = ImageRequest(context, data)
    }
}

/** The outcome of an [ImageRequest]: the loaded drawable, or null when loading failed. */
class ImageResult(val request: ImageRequest, val drawable: Drawable?, val throwable: Throwable?)
