package app.callback

import app.store.BackfillRunner
import java.util.function.Supplier

/** Supplies the result of one piece of work chosen by [kind]: kind 26 runs an index backfill. */
class DispatchSupplier(private val kind: Int, private val target: Any) : Supplier<Any?> {
    override fun get(): Any? = when (kind) {
        26 -> (target as BackfillRunner).backfill()
        else -> throw IllegalArgumentException("unknown supplier kind $kind")
    }
}
