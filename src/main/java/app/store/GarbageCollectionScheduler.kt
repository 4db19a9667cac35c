package app.store

/**
 * Runs the local store's garbage collection again and again: [gcRunner] collects with
 * [garbageCollector] in a transaction, and each run is scheduled on [queue] (an app.queue.Scheduler).
 * [scheduled] is set once the next run is queued.
 */
class GarbageCollectionScheduler(
    @JvmField val gcRunner: Any?,
    @JvmField val garbageCollector: Any?,
    @JvmField val queue: Any?,
) {
    @JvmField
    var scheduled = false
}
