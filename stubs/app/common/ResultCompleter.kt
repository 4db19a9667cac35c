// Stand-in for androidx concurrent-futures' Completer under a minified name
// (app.common.ResultCompleter): completes [future] once, with a value or a failure.
package app.common

import java.util.concurrent.CompletableFuture

class ResultCompleter {
    @JvmField
    val future = CompletableFuture<Any?>()

    fun set(value: Any?): Boolean = future.complete(value)

    fun setException(error: Throwable): Boolean = future.completeExceptionally(error)
}
