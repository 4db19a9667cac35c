// Stand-in for OkHttp's Cache under a minified name: a response cache in [directory] of at most
// [maxSize] bytes (handing on to okhttp3.Cache); it is also the lock its cache writes take, and counts
// the writes that completed.
package cache

import java.io.File

class DiskCache(directory: File, maxSize: Long) {
    @JvmField
    val cache: okhttp3.Cache = okhttp3.Cache(directory, maxSize)

    @JvmField
    var writeSuccessCount: Int = 0

    @JvmField
    var writeAbortCount: Int = 0
}
