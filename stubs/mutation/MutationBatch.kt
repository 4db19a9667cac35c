// Stand-in for Firestore's write batch (model.mutation.MutationBatch), not served here.
package mutation

import model.DocumentKey

class MutationBatch(val batchId: Int, val mutations: List<Mutation>) {
    fun keys(): Set<DocumentKey> = mutations.mapTo(LinkedHashSet()) { it.key }
}
