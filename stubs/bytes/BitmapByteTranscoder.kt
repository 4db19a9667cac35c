// Stand-in for Glide's BitmapBytesTranscoder under a minified name: turns a bitmap resource into
// the bytes of the bitmap compressed in one format.
package bytes

import android.graphics.Bitmap
import decode.DecodeOptions
import resource.ResourceHandle
import java.io.ByteArrayOutputStream

class BitmapByteTranscoder @JvmOverloads constructor(
    private val format: Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG,
    private val quality: Int = 100
) {
    fun transcode(resource: ResourceHandle, options: DecodeOptions): ResourceHandle {
        val out = ByteArrayOutputStream()
        (resource.get() as Bitmap).compress(format, quality, out)
        resource.recycle()
        return Bytes(out.toByteArray())
    }

    /** A resource holding bytes; there is nothing to give back. */
    class Bytes(private val bytes: ByteArray) : ResourceHandle {
        override fun get(): Any = bytes

        override fun getSize(): Int = bytes.size

        // Bytes are not pooled, so the garbage collector takes them.
        override fun recycle() = Unit
    }
}
