// Stand-in for the minified lookup tracker of Kotlin's reflection metadata: it is told which names
// a lookup reached. Callers use only [a], the tracker that records nothing, and compare with it to
// skip the recording work.
package Tf

interface b_2 {
    companion object {
        /** The tracker that records nothing. */
        @JvmField
        val a: b_2 = object : b_2 {
            override fun toString() = "no lookup tracking"
        }
    }
}
