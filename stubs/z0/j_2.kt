// Stand-in for media3 ListenerSet.Event under a minified name (j_2): the call an event makes on
// each listener.
package z0

fun interface j_2 {
    fun invoke(listener: Any?)

    /** The event flags gathered for one listener since its last iteration. */
    class Flags {
        private val flags = HashSet<Int>()

        fun a(flag: Int) {
            flags.add(flag)
        }
    }
}
