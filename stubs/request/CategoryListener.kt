// Stand-in for an image loader's ImageRequest under a minified name, with the fields that the
// option builders read.
package request

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import dimension.ScaleMode

class CategoryListener(
    @JvmField val context: Context,
    @JvmField val target: Any? = null,
    @JvmField val bitmapConfig: Bitmap.Config = Bitmap.Config.ARGB_8888,
    @JvmField val transformations: List<Any> = emptyList(),
    @JvmField val scale: ScaleMode = ScaleMode.FIT,
    @JvmField val allowHardware: Boolean = true,
    @JvmField val allowRgb565: Boolean = false,
    @JvmField val premultipliedAlpha: Boolean = true,
    @JvmField val headers: Map<String, String> = emptyMap(),
    @JvmField val tags: Map<Class<*>, Any> = emptyMap(),
    @JvmField val parameters: Map<String, Any?> = emptyMap(),
    @JvmField val memoryCachePolicy: CacheMode = CacheMode.ENABLED,
    @JvmField val diskCachePolicy: CacheMode = CacheMode.ENABLED,
    @JvmField val networkCachePolicy: CacheMode = CacheMode.ENABLED,
    @JvmField val defaults: Defaults = Defaults(null, null)
) {
    /** Drawables shown when the request fails, or when its data is null. */
    class Defaults(@JvmField val error: Drawable?, @JvmField val fallback: Drawable?)
}
