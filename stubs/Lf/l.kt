// Stand-in for the minified declaration descriptor of Kotlin's reflection metadata: the owner
// handed to a copy builder. Its callers only pass it on, so it declares no members.
package Lf

interface l
