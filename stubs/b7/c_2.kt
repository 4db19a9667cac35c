// Stand-in for the minified type table of Kotlin's reflection metadata. Its callers only pass it
// on, so it declares no members.
package b7

interface c_2
