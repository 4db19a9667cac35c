// Stand-in for an image loader's Dimension.Undefined under a minified name: a side with no size.
package dimension

class UndefinedDimension private constructor() {
    override fun toString(): String = "Dimension.Undefined"

    companion object {
        @JvmField
        val instance = UndefinedDimension()
    }
}
