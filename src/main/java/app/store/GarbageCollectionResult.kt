package app.store

/** What one collection did: whether it ran, and how many targets and documents it removed. */
class GarbageCollectionResult(
    @JvmField val hasRun: Boolean,
    @JvmField val targetsRemoved: Int,
    @JvmField val documentsRemoved: Int,
)
