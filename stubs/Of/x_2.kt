// Stand-in for the minified type parameter descriptor of Kotlin's reflection metadata. Its callers
// only pass it to a copy builder, so it declares no members.
package Of

interface x_2
