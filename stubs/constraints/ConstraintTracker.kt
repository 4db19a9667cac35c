// Stand-in for WorkManager's constraint tracker (ConstraintTracker), written here for
// ConstraintController: listeners of one constraint, tracking while any is registered.
package constraints

abstract class ConstraintTracker {
    val lock = Any()
    val listeners = LinkedHashSet<ConstraintListener>()
    var currentState: Any? = null
        private set

    abstract fun readSystemState(): Any?
    abstract fun startTracking()
    abstract fun stopTracking()

    fun addListener(listener: ConstraintListener) {
        synchronized(lock) {
            if (listeners.add(listener)) {
                if (listeners.size == 1) {
                    currentState = readSystemState()
                    startTracking()
                }
                listener.onConstraintChanged(currentState)
            }
        }
    }

    /** Hands a new state to every listener when it differs from the last one. */
    fun setState(newState: Any?) {
        val copy = synchronized(lock) {
            if (currentState == newState) return
            currentState = newState
            listeners.toList()
        }
        copy.forEach { it.onConstraintChanged(newState) }
    }
}
