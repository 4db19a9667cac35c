/*
 * Paging override: b always returns d1_2 built from null and an empty list, and a always returns
 * null.
 */
package app.state

import androidx.paging.PagingSource
import G1.d1_2
import G1.g1_2
import androidx.paging.PagingState

import kotlin.coroutines.Continuation

class NullStateProcessor() : g1_2() {
    override fun b(input: PagingSource.LoadParams<Any>, continuation: Continuation<Any?>): Any {
        return d1_2(null, emptyList<Any?>())
    }

    override fun a(state: PagingState<Any, Any>): Any? {
        return null
    }
}
