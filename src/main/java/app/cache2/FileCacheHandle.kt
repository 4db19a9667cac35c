package app.cache2

import app.image.ImageLoader
import app.util.ColorUtils
import java.util.concurrent.locks.ReentrantLock

class FileCacheHandle(filename: String, workingDirectory: Boolean) {
    companion object {
        /**
         * Every handle for the same file name gets the same lock object, so handles on one file
         * exclude each other.
         */
        private val lockPool = ColorUtils<ReentrantLock>(16)
        private val lockByFile = LinkedHashMap<String, ReentrantLock>()
    }

    // One lock per file name, shared by every handle on that file.
    val fileLock = synchronized(lockPool) {
        // Entries are never removed, so the map grows by one lock per distinct file name.
        lockByFile.getOrPut(filename) { ReentrantLock() }
    }
    val diskCache = if (workingDirectory)
        ImageLoader(filename)
    else
        null
}
