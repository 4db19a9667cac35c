// Stand-in for the minified modality of Kotlin's reflection metadata.
package Lf

enum class B_2 { FINAL, SEALED, OPEN, ABSTRACT }
