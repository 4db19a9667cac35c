package app.deferred

import app.provider.ProvidedValue

/** Collects provided values: queued in [pending] until [results] exists, then added unwrapped. */
class ResultList {
    @JvmField var results: MutableSet<Any?>? = null
    @JvmField val pending = HashSet<ProvidedValue>()

    /** Starts the results: every queued value is unwrapped into them. */
    @Synchronized
    fun open(): Set<Any?> {
        val set = HashSet<Any?>()
        for (value in pending) set.add(value.get())
        pending.clear()
        results = set
        return set
    }
}
