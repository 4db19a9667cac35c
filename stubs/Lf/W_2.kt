// Stand-in for the minified type parameter marker of Kotlin's reflection type system (Lf.W_2):
// callers only test and cast it, so it declares no members.
package Lf

interface W_2
