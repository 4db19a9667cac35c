// Stand-in for the minified AbortFlowException of kotlinx.coroutines' flow operators: thrown to
// stop collecting, carrying its owner [d] so only that owner swallows it.
package G1

import java.util.concurrent.CancellationException

class z1_2(@JvmField val d: Any) : CancellationException("Flow was aborted, no more elements needed") {
    override fun fillInStackTrace(): Throwable = this
}
