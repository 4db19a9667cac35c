// Stand-in for an image loader's Options under a minified name: how one image is decoded.
package request

import android.content.Context
import android.graphics.Bitmap
import android.graphics.ColorSpace
import dimension.ScaleMode
import dimension.TargetSize

/**
 * Holds one image's decode settings as public fields with no behavior of their own, each set once
 * by the constructor.
 */
class ExtendedConfig(
    @JvmField val context: Context,
    @JvmField val config: Bitmap.Config,
    @JvmField val colorSpace: ColorSpace?,
    @JvmField val size: TargetSize,
    @JvmField val scale: ScaleMode,
    @JvmField val allowInexactSize: Boolean,
    @JvmField val allowRgb565: Boolean,
    @JvmField val premultipliedAlpha: Boolean,
    @JvmField val diskCacheKey: String?,
    @JvmField val headers: Map<String, String>,
    @JvmField val tags: Map<Class<*>, Any>,
    @JvmField val parameters: Map<String, Any?>,
    @JvmField val memoryCachePolicy: CacheMode,
    @JvmField val diskCachePolicy: CacheMode,
    @JvmField val networkCachePolicy: CacheMode
)
