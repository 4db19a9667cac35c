// Stand-in for the minified name G1.g1 of paging's PagingSource: the served class, whose load and
// getRefreshKey hand on to the compiled forms b (load, taking its continuation) and a.
package G1

import androidx.paging.PagingSource
import androidx.paging.PagingState
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.Continuation

abstract class g1_2 : PagingSource<Any, Any>() {

    /** load(params) compiled: returns the result, or COROUTINE_SUSPENDED and resumes [continuation]. */
    abstract fun b(input: PagingSource.LoadParams<Any>, continuation: Continuation<Any?>): Any

    /** getRefreshKey(state). */
    abstract fun a(state: PagingState<Any, Any>): Any?

    override fun getRefreshKey(state: PagingState<Any, Any>): Any? = a(state)

    @Suppress("UNCHECKED_CAST")
    override suspend fun load(params: LoadParams<Any>): LoadResult<Any, Any> {
        val result = suspendCoroutineUninterceptedOrReturn<Any?> { continuation -> b(params, continuation) }
        return when (result) {
            is d1_2 -> result.toPage()
            is LoadResult<*, *> -> result as LoadResult<Any, Any>
            is Throwable -> LoadResult.Error(result)
            else -> LoadResult.Error(IllegalStateException("Unexpected load result: $result"))
        }
    }
}
