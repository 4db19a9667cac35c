package coroutine

/** The coroutine scope that background work of a store runs in. */
typealias WorkScope = kotlinx.coroutines.CoroutineScope
