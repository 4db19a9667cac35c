/*
 * Holds an image's MIME type, pixel width and height, and size, and compares instances by all four
 * fields.
 */
package app.gifmaker.info

class BitmapInfo(val mimeType: String, val width: Int, val height: Int, val size: Long) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BitmapInfo) return false
        if (width != other.width) return false
        if (height != other.height) return false
        if (mimeType != other.mimeType) return false
        return size == other.size
    }

    /**
     * Folds the four fields in with multiplier 31, so equal instances always get equal hash codes.
     */
    override fun hashCode(): Int {
        var result = width
        result = result * 31 + height
        result = result * 31 + mimeType.hashCode()
        result = result * 31 + size.hashCode()
        return result
    }

    override fun toString(): String =
        "BitmapInfo(width=$width, height=$height, mimeType=$mimeType, size=$size)"
}
