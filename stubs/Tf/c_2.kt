// Stand-in for the minified lookup location of Kotlin's reflection metadata: where a name was
// looked up from.
package Tf

interface c_2 {
    /** Where the lookup was made (file and position), or null when that is not known. */
    val location: Any?
}
