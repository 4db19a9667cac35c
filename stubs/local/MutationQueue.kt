// Stand-in for Firestore's mutation queue (local.MemoryMutationQueue), not served here: the
// unacknowledged write batches, and the stream token of the write stream.
package local

import asserts.Assert
import com.google.protobuf.n_2
import model.DocumentKey
import mutation.MutationBatch

class MutationQueue {
    private val batches = ArrayList<MutationBatch>()
    private val batchesByDocumentKey = HashMap<DocumentKey, MutableSet<Int>>()

    var lastStreamToken: n_2 = n_2.EMPTY

    /** The stream token as last saved. */
    var savedStreamToken: n_2 = n_2.EMPTY
        private set

    fun saveMetadata() {
        savedStreamToken = lastStreamToken
    }

    fun addBatch(batch: MutationBatch) {
        batches.add(batch)
        for (key in batch.keys()) batchesByDocumentKey.getOrPut(key) { HashSet() }.add(batch.batchId)
    }

    /** Removes [batch], which must be the first batch in the queue. */
    fun removeBatch(batch: MutationBatch) {
        Assert.hardAssert(batches.firstOrNull()?.batchId == batch.batchId, "Can only remove the first entry of the mutation queue")
        batches.removeAt(0)
        for (key in batch.keys()) {
            val ids = batchesByDocumentKey[key] ?: continue
            ids.remove(batch.batchId)
            if (ids.isEmpty()) batchesByDocumentKey.remove(key)
        }
    }

    /** An empty queue must leave no document referring to a batch. */
    fun checkConsistency() {
        if (batches.isEmpty()) {
            Assert.hardAssert(batchesByDocumentKey.isEmpty(), "Document leak -- detected dangling mutation references when queue is empty.")
        }
    }
}
