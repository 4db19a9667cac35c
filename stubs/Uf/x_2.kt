// Stand-in for minified special annotation ids of Kotlin's reflection metadata: [b] is
// java.lang.annotation.Repeatable, whose presence marks an annotation class repeatable.
package Uf

object x_2 {
    @JvmField val b = kg.b_2("java.lang.annotation", "Repeatable")
}
