package app.store

/** Collects the local store's unused documents and targets on a schedule. */
class GarbageCollector(@JvmField val percentileToCollect: Int) {
    companion object {
        /** Delay between regular collections: five minutes. */
        const val REGULAR_GC_DELAY_MS: Long = 5 * 60 * 1000L
    }
}
