// Stand-in for Firestore's document overlay cache (local.MemoryDocumentOverlayCache), not served
// here: the keys each write batch overlays.
package local

import model.DocumentKey

class OverlayCache {
    private val keysByBatch = HashMap<Int, MutableSet<DocumentKey>>()

    fun saveOverlays(largestBatchId: Int, keys: Collection<DocumentKey>) {
        keysByBatch.getOrPut(largestBatchId) { HashSet() }.addAll(keys)
    }

    fun removeOverlays(batchId: Int) {
        keysByBatch.remove(batchId)
    }
}
