// Stand-in for the minified descriptor visibility of Kotlin's reflection metadata. Its callers
// only pass it to a copy builder, so it declares no members.
package Lf

interface p_2
