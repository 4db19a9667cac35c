/*
 * Parcelable value holding four per-corner radii as floats. writeToParcel writes topLeft,
 * topRight, bottomLeft and bottomRight in that order, and CREATOR reads them back in the same
 * order. Swapping the order on either side would restore the radii onto the wrong corners.
 */
package com.galdafen.droid.common.widget.utils.corner.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class AppliedCornerRadius(
    val topLeft: Float,
    val topRight: Float,
    val bottomLeft: Float,
    val bottomRight: Float,
) : Parcelable {
    /**
     * No file descriptors are written, so the contents flags are 0.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeFloat(topLeft)
        parcel.writeFloat(topRight)
        parcel.writeFloat(bottomLeft)
        parcel.writeFloat(bottomRight)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AppliedCornerRadius> = object : Parcelable.Creator<AppliedCornerRadius> {
            override fun createFromParcel(parcel: Parcel): AppliedCornerRadius {
                return AppliedCornerRadius(
                    topLeft = parcel.readFloat(),
                    topRight = parcel.readFloat(),
                    bottomLeft = parcel.readFloat(),
                    bottomRight = parcel.readFloat(),
                )
            }

            override fun newArray(size: Int): Array<AppliedCornerRadius?> {
                return arrayOfNulls(size)
            }
        }
    }
}
