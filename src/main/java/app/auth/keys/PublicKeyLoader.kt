package app.auth.keys

import app.auth.model.MetadataHolder
import java.net.URL
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

/**
 * Loads the public key with a given key id from a JSON document of keys at [url], on [executor]
 * (BackgroundTask kind 0), and waits for it.
 */
class PublicKeyLoader(private val url: URL, private val executor: Executor) {
    /** The key of [kid] ("" when the document has none), or null when the load failed or timed out. */
    fun load(kid: String, timeoutMillis: Long): String? {
        val holder = MetadataHolder()
        val lock = ReentrantLock()
        val done = lock.newCondition()
        lock.withLock {
            executor.execute(BackgroundTask(url, holder, kid, lock, done, 0))
            done.await(timeoutMillis, TimeUnit.MILLISECONDS)
        }
        return holder.value
    }
}
