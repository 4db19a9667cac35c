// Stand-in for the journal error flag of OkHttp's okhttp3.internal.cache.DiskLruCache under another
// name (the flag is internal to OkHttp): set when a journal write fails, so the cache rebuilds its
// journal before the next edit.
package diskcache

class DiskCache {
    @Volatile
    var hasWriteErrors: Boolean = false
}
