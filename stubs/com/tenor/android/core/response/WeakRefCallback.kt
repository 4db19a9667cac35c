// Stand-in for com.tenor.android.core.response.WeakRefCallback of Tenor's Android SDK (not served
// here): a request callback that holds its context weakly and reports the result or the failure
// only while that context is still alive.
package com.tenor.android.core.response

import com.tenor.android.core.weakref.WeakRefObject

abstract class WeakRefCallback<CTX, T>(ctx: CTX) : WeakRefObject<CTX>(ctx) {

    abstract fun success(ctx: CTX, result: T?)

    abstract fun failure(ctx: CTX, throwable: Throwable?)

    /** Hands [result] to [success] if the context is still held. */
    fun onResponse(result: T?) {
        val ctx = weakRef.get() ?: return
        success(ctx, result)
    }

    /** Hands [throwable] to [failure] if the context is still held. */
    fun onFailure(throwable: Throwable?) {
        val ctx = weakRef.get() ?: return
        failure(ctx, throwable)
    }
}
