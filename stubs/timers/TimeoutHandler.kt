// Stand-in for a minified timeout listener.
package timers

fun interface TimeoutHandler {
    fun onTimeout()
}
