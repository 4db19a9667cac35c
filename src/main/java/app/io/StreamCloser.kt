package app.io

import java.io.Closeable
import java.io.IOException

/**
 * Closes streams whose close failures do not matter to the caller.
 */
object StreamCloser {
    /** Closes [closeable], if any, ignoring an IOException from it. */
    @JvmStatic
    fun closeQuietly(closeable: Closeable?) {
        try {
            closeable?.close()
        } catch (ignored: IOException) {
            // A failed close leaves nothing for the caller to do.
        }
    }
}
