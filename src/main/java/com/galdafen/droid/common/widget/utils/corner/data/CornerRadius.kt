/*
 * Parcelable description of corner rounding: an outline flag, a percent, a uniform radius and four
 * per-corner radii, all defaulting to false or zero. isValid reports whether any numeric value is
 * positive. EMPTY is the shared all-default instance, and buildUpon passes this instance to
 * CornerRadiusBuilder. writeToParcel and CREATOR use the same field order.
 */
package com.galdafen.droid.common.widget.utils.corner.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import corner.CornerRadiusBuilder

@Keep
data class CornerRadius(
    val applyToOutline: Boolean = false,
    val percent: Float = 0f,
    val radius: Float = 0f,
    val topLeft: Float = 0f,
    val topRight: Float = 0f,
    val bottomLeft: Float = 0f,
    val bottomRight: Float = 0f,
) : Parcelable {
    /**
     * applyToOutline is not checked, and zero or negative values count as unset; e.g. EMPTY and
     * CornerRadius(radius = -2f) are both invalid.
     */
    fun isValid(): Boolean {
        return percent > 0f || radius > 0f || topLeft > 0f || topRight > 0f
                || bottomLeft > 0f || bottomRight > 0f
    }

    fun buildUpon(): CornerRadiusBuilder {
        return CornerRadiusBuilder(this)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The flag is written as an int, 1 or 0; CREATOR treats any value other than 1 as false.
        parcel.writeInt(if (applyToOutline) 1 else 0)
        parcel.writeFloat(percent)
        parcel.writeFloat(radius)
        parcel.writeFloat(topLeft)
        parcel.writeFloat(topRight)
        parcel.writeFloat(bottomLeft)
        parcel.writeFloat(bottomRight)
    }

    companion object {
        /**
         * Created on first access and then shared; isValid() returns false for it.
         */
        val EMPTY: CornerRadius by lazy { CornerRadius() }

        @JvmField
        val CREATOR: Parcelable.Creator<CornerRadius> = object : Parcelable.Creator<CornerRadius> {
            override fun createFromParcel(parcel: Parcel): CornerRadius {
                return CornerRadius(
                    applyToOutline = parcel.readInt() == 1,
                    percent = parcel.readFloat(),
                    radius = parcel.readFloat(),
                    topLeft = parcel.readFloat(),
                    topRight = parcel.readFloat(),
                    bottomLeft = parcel.readFloat(),
                    bottomRight = parcel.readFloat(),
                )
            }

            override fun newArray(size: Int): Array<CornerRadius?> {
                return arrayOfNulls(size)
            }
        }
    }
}
