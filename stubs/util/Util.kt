// Stand-in for an outside library's text utility (util.Util) under a minified name: the hex digits
// it writes bytes with.
package util

object Util {
    @JvmField
    val CHARS: CharArray = "0123456789abcdef".toCharArray()
}
