package ui.media.list

import awaiting.CompletionGate
import awaiting.PendingValue

/**
 * Shared suspend body for three two-argument callbacks, selected by [invokeRegistry]:
 * 0 checks the captured fragment and yields null, 1 completes the captured
 * [CompletionGate], any other value awaits the [PendingValue] passed as first argument.
 */
internal class SuspendActionCoroutine(
    private val invokeRegistry: Int,
    private val block: Any?,
) : suspend (Any?, Any?) -> Any? {
    /**
     * The second argument is never read by any branch.
     */
    override suspend operator fun invoke(first: Any?, second: Any?): Any? = when (invokeRegistry) {
        0 -> {
            // The cast throws ClassCastException if the captured value is not a fragment; nothing
            // else is done with it.
            block as MediaFileListFragment<*>
            null
        }
        1 -> {
            // Returns Unit rather than null so callers can tell this branch from branch 0.
            CompletionGate.complete(block as CompletionGate)
            Unit
        }
        else -> {
            (first as PendingValue).await()
        }
    }
}
