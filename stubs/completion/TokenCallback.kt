// Stand-in for Play services' TaskCompletionSource under a minified name (completion.TokenCallback):
// completes a waiting caller once with a result.
package completion

import java.util.concurrent.CompletableFuture

class TokenCallback {
    @JvmField
    val result = CompletableFuture<Any?>()

    fun complete(value: Any?): Boolean = result.complete(value)
}
