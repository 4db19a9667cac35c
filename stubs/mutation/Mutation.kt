// Stand-in for Firestore's write (model.mutation.Mutation), not served here: a set of fields, or a
// delete when it has none, on one document.
package mutation

import model.DocumentKey
import model.MutableDoc

class Mutation(val key: DocumentKey, val fields: Map<String, Any?>?) {
    /** Applies the acknowledged write to [doc] at the version of [result]. */
    fun applyResult(doc: MutableDoc, result: MutationResult) {
        if (fields == null) {
            doc.convertToNoDocument(result.version)
        } else {
            doc.convertToFoundDocument(result.version, fields)
        }
        doc.setHasCommittedMutations()
    }
}
