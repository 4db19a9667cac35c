package app.docsync.local

/** Filled by a target allocation: the id given and the record saved for it. */
class AllocationResult {
    @JvmField var targetId: Int = 0
    @JvmField var targetData: TargetRecord? = null
}
