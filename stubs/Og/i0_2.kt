// Stand-in for the minified name Og.i0 of kotlinx.coroutines: a CoroutineScope whose A() checks that
// the scope is still active (ensureActive, throwing CancellationException once it is cancelled),
// handing on to the served function.
package Og

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive

interface i0_2 : CoroutineScope {
    /** Throws CancellationException when this scope's job has been cancelled. */
    fun A() {
        ensureActive()
    }
}
