package scopes

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * Makes the coroutine scope of a component, chosen by [kind]. Kind 6 is the scope of a background
 * job service: its work runs off the main thread, and one failed task leaves the others running.
 */
class ScopeFactory(private val kind: Int) : () -> CoroutineScope {
    override fun invoke(): CoroutineScope = when (kind) {
        6 -> CoroutineScope(SupervisorJob() + Dispatchers.Default)
        else -> throw IllegalArgumentException("No coroutine scope of kind $kind")
    }
}
