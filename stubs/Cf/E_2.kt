// Stand-in for a minified Kotlin collections helper (Cf.E): y gives the list itself, or null when it
// is empty, so a caller can chain ?. on "some elements".
package Cf

object E_2 {
    @JvmStatic
    fun <T> y(list: List<T>): List<T>? = list.ifEmpty { null }
}
