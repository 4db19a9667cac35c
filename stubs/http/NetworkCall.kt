// Stand-in for Retrofit's Call under a minified name: one HTTP request
// whose answer goes to a callback.
package http

interface NetworkCall<out T> {
    fun enqueue(callback: Callback<in T>)

    fun cancel()

    fun isCanceled(): Boolean
}
