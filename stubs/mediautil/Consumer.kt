// Stand-in for Media3's consumer (androidx.media3.common.util.Consumer) under another name.
package mediautil

fun interface Consumer {
    fun accept(o: Any?)
}
