/*
 * Holds one or more color ints plus an overall alpha, compares them by array contents, and can be
 * written to a Parcel. Instances come from a raw array, a single color or color strings.
 * getColorsWithAlpha applies the stored alpha to the array, and createGradientDrawable turns that
 * result into a top-to-bottom gradient.
 */
package app.gifmaker.color

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Parcel
import android.os.Parcelable
import colorutils.toGradientDrawable
import colorutils.withAlpha

data class ColorData(val colors: Array<Int>, val alpha: Int) : Parcelable {

    /**
     * Rejects an empty array at construction, so every instance built here holds at least one
     * color.
     */
    init {
        if (colors.isEmpty()) {
            throw IllegalArgumentException("Colors can't be empty.")
        }
    }

    constructor(colorValues: Array<String>) : this(
        Array(colorValues.size) { i -> Color.parseColor(colorValues[i]) }.withAlpha(255),
        255
    )

    constructor(color: Int) : this(Array(1) { color }, 255)

    fun getColorsWithAlpha() = colors.withAlpha(alpha)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as ColorData
        // Compares arrays by content, because the generated data-class equality would compare
        // array references.
        if (!colors.contentEquals(other.colors)) return false
        return alpha == other.alpha
    }

    override fun hashCode(): Int {
        // Uses the same content-based inputs as equals, so equal instances hash alike.
        return colors.contentHashCode() * 31 + alpha
    }

    /**
     * Writes the count first, then each color, then alpha; reading code must use the same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(colors.size)
        for (c in colors) {
            dest.writeInt(c)
        }
        dest.writeInt(alpha)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmStatic
        fun createGradientDrawable(colorData: ColorData): Drawable {
            return colorData.getColorsWithAlpha()
                .toGradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, 4)
        }

        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<ColorData> =
            android.support.v4.media.a_2<ColorData>(15) as Parcelable.Creator<ColorData>
    }
}
