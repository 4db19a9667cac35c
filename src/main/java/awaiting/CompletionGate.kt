package awaiting

import kotlinx.coroutines.CompletableDeferred

/**
 * A one-shot gate: closed until [complete] opens it; [await] suspends until then and returns at
 * once afterwards.
 */
class CompletionGate {
    private val opened = CompletableDeferred<Unit>()

    /** Suspends until the gate is opened. */
    suspend fun await() {
        opened.await()
    }

    companion object {
        /** Opens [gate]; false when it was already open. */
        @JvmStatic
        fun complete(gate: CompletionGate): Boolean = gate.opened.complete(Unit)
    }
}
