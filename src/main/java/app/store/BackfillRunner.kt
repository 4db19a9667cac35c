package app.store

import app.docsync.local.LocalDocumentStore

/**
 * Fills the query indexes of the local store a batch at a time: each run takes up to
 * [maxDocumentsPerRun] documents not yet indexed and returns how many it wrote.
 */
class BackfillRunner(@JvmField val persistence: LocalDocumentStore.Persistence, private val store: LocalDocumentStore) {
    @JvmField val indexed = HashSet<String>()
    @JvmField var maxDocumentsPerRun: Int = 50

    fun backfill(): Int {
        var written = 0
        for (key in store.documents.keys) {
            if (written >= maxDocumentsPerRun) break
            if (indexed.add(key)) written++
        }
        return written
    }

    companion object {
        /** Delay between backfill runs. */
        @JvmField val backfillDelay: Long = 60_000L
    }
}
