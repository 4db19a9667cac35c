// Stand-in for a minified dispose listener.
package screencallbacks

fun interface DisposeListener {
    fun release()
}
