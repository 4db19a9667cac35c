// Stand-in for the minified annotation list of Kotlin's reflection metadata. Its callers only pass
// it on, so it declares no members.
package Mf

interface h_2
