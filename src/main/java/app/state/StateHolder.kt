package app.state

import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.CoroutineContext

/**
 * Runs the pending blocks of its observers in [scopeOwner]'s scope, on [launchContext]: one launch
 * at a time ([launched]), and only while some observer is active ([activeCount]).
 */
class StateHolder(@JvmField val scopeOwner: ScopeOwner, @JvmField val launchContext: CoroutineContext) {
    @JvmField var activeCount: Int = 0
    @JvmField val launched = AtomicBoolean(false)
    private val pending = ArrayList<suspend () -> Unit>()

    /** Whoever owns the coroutine scope. */
    interface ScopeOwner {
        val coroutineScope: CoroutineScope
    }

    fun post(block: suspend () -> Unit) {
        synchronized(pending) { pending.add(block) }
    }

    /** Runs and drops every pending block, then allows the next launch. */
    suspend fun runPending() {
        try {
            while (true) {
                val block = synchronized(pending) { if (pending.isEmpty()) null else pending.removeAt(0) } ?: break
                block()
            }
        } finally {
            launched.set(false)
        }
    }
}
