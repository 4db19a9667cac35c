package awaiting

/** A value that is still being computed: awaiting it suspends until it is there. */
typealias PendingValue = kotlinx.coroutines.Deferred<*>
