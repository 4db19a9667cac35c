// Stand-in for a minified disk cache's journal state (OkHttp's DiskLruCache journal flag): set when
// writing the journal failed, so the journal is rebuilt.
package cache

import java.io.File

class JournalCache(val directory: File) {
    @Volatile
    var hasJournalErrors: Boolean = false
}
