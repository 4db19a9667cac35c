// Stand-in for the body sink of OkHttp's cache request under a minified name: forwards to [delegate];
// the first close marks the request done and counts a completed write in [cache].
package cache

import app.ui.sheet.HistorySheet
import okio.ForwardingSink
import okio.Sink

class CacheBodySink(
    private val cache: DiskCache,
    private val request: HistorySheet,
    delegate: Sink,
) : ForwardingSink(delegate) {
    override fun close() {
        synchronized(cache) {
            if (request.closed) return
            request.closed = true
            cache.writeSuccessCount++
        }
        super.close()
    }
}
