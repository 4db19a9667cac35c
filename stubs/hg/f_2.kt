// Stand-in for the minified name resolver of Kotlin's reflection metadata. Its callers only pass it
// on, so it declares no members.
package hg

interface f_2
