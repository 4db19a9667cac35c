// Stand-in for a minified suspend block of kotlinx.coroutines' flow operators, run in its own
// scope by its owner [a]: it hands [b] to [c]. An abort raised for [a] (z1_2) ends the run and is
// swallowed by the owner. [completion] is the continuation the compiled block carries (null: a new
// run).
package G1

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class D1_2(
    @JvmField val a: Any,
    @JvmField val b: Int,
    @JvmField val c: Function1<*, *>,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        @Suppress("UNCHECKED_CAST")
        (c as (Int) -> Any?).invoke(b)
    }
}
