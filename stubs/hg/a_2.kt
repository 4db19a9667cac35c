// Stand-in for the minified binary (metadata) version of Kotlin's reflection metadata. Its callers
// only pass it on, so it declares no members.
package hg

interface a_2
