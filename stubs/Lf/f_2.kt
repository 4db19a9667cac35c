// Stand-in for the minified class descriptor of Kotlin's reflection metadata. Its callers only
// pass it on, cast to it or return it, so it declares no members.
package Lf

interface f_2
