// Stand-in for the minified source element of Kotlin's reflection metadata. Its callers only pass
// it on, so it declares no members.
package Qf

interface a_2
