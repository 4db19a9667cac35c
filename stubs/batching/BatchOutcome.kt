// Stand-in for Firestore's acknowledged write batch result (model.mutation.MutationBatchResult), not
// served here: the batch, its commit version, per-write results, stream token and document versions.
package batching

import com.google.protobuf.n_2
import model.DocumentKey
import model.Version
import mutation.MutationBatch
import mutation.MutationResult
import sortedmaps.ImmutableSorted

class BatchOutcome(
    val batch: MutationBatch,
    val commitVersion: Version,
    val results: ArrayList<MutationResult>,
    val streamToken: n_2,
    val versions: ImmutableSorted<DocumentKey, Version>,
)
