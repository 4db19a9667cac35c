package app.docsync.tasks

import app.docsync.local.BatchResult
import app.docsync.local.LocalDocumentStore
import app.docsync.model.Mutation
import app.time.TimePoint
import java.util.function.Supplier

/**
 * Writes [mutations] locally as one batch: queues the batch, applies each mutation to the stored
 * documents (a null value deletes), and yields the batch id with the changed documents of [keys].
 */
class WriteMutationsTask(
    private val store: LocalDocumentStore,
    private val keys: Set<Any?>,
    private val mutations: List<Mutation>,
    private val localWriteTime: TimePoint,
) : Supplier<BatchResult> {
    override fun get(): BatchResult {
        val batchId = store.nextBatchId++
        store.mutationQueue.add(batchId to ArrayList(mutations))
        for (mutation in mutations) {
            val value = mutation.value
            if (value == null) store.documents.remove(mutation.key) else store.documents[mutation.key] = value
        }
        val changes = HashMap<String, Map<String, Any?>?>()
        for (key in keys) changes[key as String] = store.documents[key]
        return BatchResult(batchId, changes)
    }
}
