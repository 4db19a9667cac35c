// Stand-in for a minified item click listener of a list adapter: the position and item clicked.
package L6

interface b_2 {
    fun d(position: Int, item: Any?)
}
