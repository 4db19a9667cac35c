// Stand-in for the minified Kotlin type of Kotlin's reflection (Bg.E_2): its constructor (Y) and
// the declaration that constructor stands for (i).
package Bg

interface E_2 {
    fun Y(): Constructor

    interface Constructor {
        fun i(): Any?
    }
}
