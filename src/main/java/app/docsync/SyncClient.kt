package app.docsync

import app.docsync.local.LocalDocumentStore
import app.docsync.remote.RemoteSync
import app.signals.TaskSignal

/** The client side of document sync: runs its work through [syncManager]. */
class SyncClient(@JvmField val syncManager: SyncManager) {

    /**
     * Writes go to [localStore] first, then to [remoteStore]; each write's signal waits under its
     * user and batch id in [userCallbacks] until the batch is acknowledged.
     */
    class SyncManager(@JvmField val currentUser: String) {
        @JvmField val localStore = LocalDocumentStore()
        @JvmField val userCallbacks = HashMap<Any?, Any?>()
        @JvmField val remoteStore = RemoteSync(localStore) { batchId -> acknowledge(batchId) }

        /** Documents changed by the last write, by key. */
        @JvmField var lastChanges: Map<String, Map<String, Any?>?> = emptyMap()
        private val callbackThread = Thread.currentThread()

        /** Sync work must run on the thread the manager was made on. */
        fun assertCallback(method: String) {
            check(Thread.currentThread() === callbackThread) { "$method() called on the wrong thread" }
        }

        fun emitChanges(changes: Map<String, Map<String, Any?>?>, remoteEvent: Any?) {
            lastChanges = changes
        }

        private fun acknowledge(batchId: Int) {
            @Suppress("UNCHECKED_CAST")
            val callbacks = userCallbacks[currentUser] as MutableMap<Any?, Any?>? ?: return
            (callbacks.remove(batchId) as TaskSignal?)?.setResult(null)
        }
    }
}
