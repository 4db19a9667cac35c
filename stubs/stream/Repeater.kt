// Stand-in for a platform channel's reply under a minified name (stream.Repeater): hands a
// result or an error on to its listener.
package stream

class Repeater(private val listener: Listener) {
    interface Listener {
        fun onSuccess(result: Any?)

        fun onFailure(error: Any?)
    }

    fun success(result: Any?) = listener.onSuccess(result)

    fun failure(error: Any?) = listener.onFailure(error)
}
