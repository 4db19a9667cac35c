// Stand-in for the minified memory cache value of an image loader (Coil's MemoryCache.Value): the
// cached bitmap and its extras.
package P2

import android.graphics.Bitmap

data class b_2(@JvmField val bitmap: Bitmap, @JvmField val extras: Map<String, Any?> = emptyMap())
