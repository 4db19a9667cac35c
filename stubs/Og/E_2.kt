// Stand-in for the minified name Og.E of kotlinx.coroutines' CoroutineScope functions: j is
// coroutineScope, handing on to the served function.
package Og

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

object E_2 {
    /** Runs [block] in a new scope and returns once it and all its children are done. */
    @JvmStatic
    suspend fun <R> j(block: suspend CoroutineScope.() -> R): R = coroutineScope(block)
}
