package app.store

import app.user.UserId
import java.util.SortedSet

/*
 * The local store's overlay rebuild (the BUILD_OVERLAYS data migration), on its SQLite tables:
 * document_mutations (uid, path, batch_id) names the documents each queued write batch of a user
 * writes, and document_overlays (uid, path, largest_batch_id) keeps, per document, the largest
 * batch that overlays it.
 */

/** One queued write batch: its id and the paths of the documents it writes. */
class QueuedBatch(@JvmField val batchId: Int, private val keys: Set<String>) {
    fun getKeys(): Set<String> = keys
}

/** The queued write batches of [user], in batch order. */
class QueuedBatches(@JvmField val user: UserId, private val batches: List<QueuedBatch>) {
    fun batches(): List<QueuedBatch> = batches
}

/** The overlays [user]'s documents have in [db]. */
class OverlayTable(private val db: SqliteWrapper, private val user: UserId) {
    fun save(path: String, largestBatchId: Int) {
        db.execute(
            "INSERT OR REPLACE INTO document_overlays (uid, path, largest_batch_id) VALUES (?, ?, ?)",
            user.uid ?: "",
            path,
            largestBatchId,
        )
    }

    fun remove(path: String) {
        db.execute("DELETE FROM document_overlays WHERE uid = ? AND path = ?", user.uid ?: "", path)
    }
}

/** The store's document keys, ordered by path as the store lists its documents. */
class RemoteDocumentKeys {
    fun toDocumentSet(keys: Collection<String>): SortedSet<String> = keys.toSortedSet()
}

/**
 * Works out the overlays of [queue]'s user again, from the batches up to [largestBatchId]: each
 * document written by one of them gets the largest such batch; any other document loses its
 * overlay.
 */
class OverlayRecalculator(
    private val documents: RemoteDocumentKeys,
    private val queue: QueuedBatches,
    private val overlays: OverlayTable,
    private val largestBatchId: Int,
) {
    fun dispatch(keys: Collection<String>) {
        for (key in documents.toDocumentSet(keys)) {
            val largest = queue.batches()
                .filter { it.batchId <= largestBatchId && key in it.getKeys() }
                .maxOfOrNull { it.batchId }
            if (largest != null) {
                overlays.save(key, largest)
            } else {
                overlays.remove(key)
            }
        }
    }
}
