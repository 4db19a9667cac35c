package app.docsync.remote

import app.docsync.local.LocalDocumentStore

/**
 * The server side of document sync. With no server here, a flush acknowledges each queued batch
 * locally: the batches leave the queue and their ids are reported to [onAcknowledged].
 */
class RemoteSync(private val store: LocalDocumentStore, private val onAcknowledged: (Int) -> Unit) {
    fun flushWrites() {
        val acknowledged = ArrayList(store.mutationQueue)
        store.mutationQueue.clear()
        for ((batchId, _) in acknowledged) onAcknowledged(batchId)
    }
}
