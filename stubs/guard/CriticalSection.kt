// Stand-in for datatransport's critical section (synchronization.SynchronizationGuard.CriticalSection), not served here.
package guard

fun interface CriticalSection {
    fun execute(): Any?
}
