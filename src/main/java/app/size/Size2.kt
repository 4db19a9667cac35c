/*
 * Holds a width and a height, each a SizeSpec, with value equality over both sides and a matching
 * hash.
 */
package app.size

import app.dimension.SizeSpec

/**
 * A width/height pair, each side given as a [SizeSpec].
 */
class Size2(
    val width: SizeSpec,
    val height: SizeSpec
) {

    companion object {
        /**
         * Both sides unspecified, so no target dimension is set.
         */
        val ORIGINAL = Size2(UnspecifiedSize, UnspecifiedSize)
    }


    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is Size2) return false
        if (width != other.width) return false
        if (height != other.height) return false
        return true
    }

    override fun hashCode(): Int {
        var result = width.hashCode()
        // Multiplying by 31 before adding the height means a swapped width and height usually hash
        // differently.
        result = 31 * result + height.hashCode()
        return result
    }

    override fun toString(): String {
        return "Size(width=$width, height=$height)"
    }
}
