// Stand-in for an image loader's buffered image source (Coil's SourceImageSource) under another name:
// an image read from a buffered source, with the cache directory a file may be written to.
package imaging

import java.io.File
import okio.BufferedSource

class BufferedImageSource(
    private val bufferedSource: BufferedSource,
    val cacheDirectory: () -> File,
    val metadata: Any?,
) : ImageSource {
    private var closed = false

    override fun source(): BufferedSource {
        check(!closed) { "closed" }
        return bufferedSource
    }

    override fun close() {
        closed = true
        bufferedSource.close()
    }
}
