// Stand-in for androidx.core's WindowInsetsCompat under a minified name, with its system window
// insets.
package viewcompat

class InsetsSnapshot(private val left: Int, private val top: Int, private val right: Int, private val bottom: Int) {
    fun getLeft(): Int = left

    fun getTop(): Int = top

    fun getRight(): Int = right

    fun getBottom(): Int = bottom
}
