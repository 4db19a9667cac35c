// Stand-in for an image loader's platform decoder (Coil's ImageDecoderDecoder) as its header
// listener sees it: the options of the image being decoded.
package image.decode

import android.graphics.Bitmap
import android.graphics.ColorSpace
import app.size.Size2
import dimension.ScaleMode

interface RequestHolder {
    val request: Request

    /**
     * How one image is decoded: the size asked for ([Size2.ORIGINAL] keeps the source's) and how
     * it is fitted, whether a larger result may stay, the bitmap config and color space, low-memory
     * decoding, premultiplied alpha, and the request's named parameters ([tracker]).
     */
    class Request(
        @JvmField val size: Size2 = Size2.ORIGINAL,
        @JvmField val scale: ScaleMode = ScaleMode.FIT,
        @JvmField val allowInexact: Boolean = true,
        @JvmField val config: Bitmap.Config = Bitmap.Config.ARGB_8888,
        @JvmField val lowMemory: Boolean = false,
        @JvmField val colorSpace: ColorSpace? = null,
        @JvmField val premultiplied: Boolean = true,
        @JvmField val tracker: Parameters = Parameters(emptyMap()),
    )

    /** The request's named parameters; [trace] reads the one under a key (null when unset). */
    class Parameters(private val values: Map<String, Any?>) {
        fun trace(key: String): Any? = values[key]
    }
}
