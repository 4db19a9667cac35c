// Stand-in for Glide's ImageHeaderParser under a minified name, with its check for an EXIF segment.
package decode

import com.bumptech.glide.load.ImageHeaderParser.ImageType
import pool.ByteArrayCache
import java.io.InputStream

interface HeaderParser {
    fun getType(stream: InputStream): ImageType

    /** The EXIF orientation, or -1 when it is unknown. */
    fun getOrientation(stream: InputStream, arrayCache: ByteArrayCache): Int

    fun hasExifSegment(stream: InputStream, arrayCache: ByteArrayCache): Boolean
}
