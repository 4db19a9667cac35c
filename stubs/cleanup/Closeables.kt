// Stand-in for OkHttp's closeQuietly under a minified name: closes, ignoring any failure but an error.
package cleanup

import java.io.Closeable

object Closeables {
    @JvmStatic
    fun closeQuietly(closeable: Closeable) {
        try {
            closeable.close()
        } catch (rethrown: RuntimeException) {
            throw rethrown
        } catch (ignored: Exception) {
        }
    }
}
