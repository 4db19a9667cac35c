// Stand-in for a minified query result callback.
package pipeline

fun interface QueryCallback {
    fun onResult(result: Any?)
}
