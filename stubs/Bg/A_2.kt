// Stand-in for the minified Kotlin type of Kotlin's reflection metadata: a type with its
// annotations.
package Bg

interface A_2 {
    val annotations: Mf.h_2
}
