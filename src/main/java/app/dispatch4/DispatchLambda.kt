package app.dispatch4

/** Hands a message of [kind] with its payload on to [impl] (DispatchRunnable type 0). */
class DispatchLambda(@JvmField val impl: Target) {
    fun interface Target {
        fun dispatch(kind: Int, what: Any?)
    }
}
