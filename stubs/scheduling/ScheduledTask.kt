// Stand-in for OkHttp's internal concurrent Task under a minified name: one named unit of work of a
// queue; runOnce returns the delay before its next run in nanoseconds, or -1 when it is done.
package scheduling

abstract class ScheduledTask(@JvmField val name: String) {
    /** The queue the task runs in, set when it is scheduled. */
    @JvmField
    var group: Group? = null

    /** When the task is due, on System.nanoTime()'s clock. */
    @JvmField
    var nextRunNanos = -1L

    abstract fun runOnce(): Long

    override fun toString(): String = name

    /** A named queue of tasks. */
    class Group(@JvmField val name: String) {
        override fun toString(): String = name
    }
}
