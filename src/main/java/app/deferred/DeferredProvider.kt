package app.deferred

import app.provider.ProvidedValue

/**
 * A value that becomes available later: [state] is [PENDING] until provide runs, then the value;
 * the [listener] waiting for it is told once.
 */
class DeferredProvider {
    @JvmField var state: Any? = PENDING
    @JvmField var listener: Listener? = null

    fun interface Listener {
        fun onProvided(value: ProvidedValue)
    }

    companion object {
        /** The state before a value is provided. */
        @JvmField val PENDING: Any = Any()
    }
}
