// Stand-in for an image loader's image source (Coil's ImageSource) under another name: the bytes of
// one image as an Okio source.
package imaging

import java.io.Closeable
import okio.BufferedSource

interface ImageSource : Closeable {
    fun source(): BufferedSource
}
