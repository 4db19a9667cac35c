// Stand-in for the minified annotation argument visitor of Kotlin's reflection metadata reader.
// Its callers only return it, so it declares no members.
package dg

interface n_2
