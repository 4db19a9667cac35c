package app.docsync.local

import app.docsync.QueryTarget

/** A query target as the local store keeps it: its id, the sequence number of its last use and why it is kept. */
class TargetRecord(
    @JvmField val target: QueryTarget,
    @JvmField val targetId: Int,
    @JvmField val sequenceNumber: Long,
    @JvmField val purpose: QueryPurpose,
)
