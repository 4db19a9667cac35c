// Stand-in for the minified version requirement table of Kotlin's reflection metadata. Its callers
// only pass it on, so it declares no members.
package hg

interface h_2
