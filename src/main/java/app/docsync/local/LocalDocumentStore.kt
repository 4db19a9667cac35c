package app.docsync.local

import app.docsync.QueryTarget
import app.docsync.model.Mutation
import java.util.function.Supplier

/**
 * The on-device document store: the documents by key, the queue of written mutation batches, and
 * the cache of query targets. Work on it runs in transactions of [persistence].
 */
class LocalDocumentStore {
    @JvmField val documents = HashMap<String, Map<String, Any?>>()
    @JvmField val mutationQueue = ArrayList<Pair<Int, List<Mutation>>>()
    @JvmField var nextBatchId = 1
    @JvmField val persistence = Persistence()
    @JvmField val targetIdGenerator = TargetIdGenerator()
    @JvmField val targetCache = TargetCache()

    /** Runs transactions one at a time; each one takes the next sequence number. */
    class Persistence {
        private val lock = Any()
        private var sequence = 0L

        fun runTransaction(action: String, task: Supplier<*>): Any? = synchronized(lock) {
            sequence++
            task.get()
        }

        fun sequenceSource(): SequenceSource = SequenceSource { synchronized(lock) { sequence } }
    }

    /** Reads the sequence number of the running transaction. */
    fun interface SequenceSource {
        fun currentSequence(): Long
    }

    /** The next query target id; ids step by 2 so all ids the store gives out keep one parity. */
    class TargetIdGenerator {
        @JvmField var nextId: Int = 2
    }

    /** The saved query targets and the metadata kept about them. */
    class TargetCache {
        @JvmField val targets = HashMap<QueryTarget, TargetRecord>()
        @JvmField var highestTargetId: Int = 0
        @JvmField var lastSequence: Long = 0L
        @JvmField var targetCount: Long = 0L

        /** Metadata as last persisted: highest id, last sequence, count. */
        @JvmField var persisted: Triple<Int, Long, Long> = Triple(0, 0L, 0L)

        fun saveTarget(record: TargetRecord) {
            targets[record.target] = record
        }

        fun persistMetadata() {
            persisted = Triple(highestTargetId, lastSequence, targetCount)
        }
    }
}
