// Stand-in for the minified TaskCompletionSource of Play services tasks: b() sets the result once.
package jc

class g_2<T> {
    @JvmField var result: T? = null
    @JvmField var complete: Boolean = false

    fun b(value: T) {
        check(!complete) { "Task is already complete" }
        result = value
        complete = true
    }
}
