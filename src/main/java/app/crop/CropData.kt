/*
 * Holds a crop as a normalized rectangle plus an aspect ratio, typed as an EditData of kind CROP
 * and passed between components as a Parcelable. Equality compares both fields, and hashCode
 * combines them with the usual 31 multiplier.
 */
package app.crop

import android.graphics.RectF
import android.os.Parcel
import android.os.Parcelable
import project.EditData
import project.EditKind
import editor.ParcelableCreator

class CropData(
    val normalizedRect: RectF,
    val ratio: Float,
) : EditData(EditKind.CROP) {
    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Float.compareTo treats NaN as equal to NaN and 0.0f as different from -0.0f, unlike ==,
        // which keeps equals consistent with Float.hashCode.
        return other is CropData && normalizedRect == other.normalizedRect && ratio.compareTo(other.ratio) == 0
    }

    override fun hashCode(): Int {
        var result = normalizedRect.hashCode()
        result = 31 * result + ratio.hashCode()
        return result
    }

    override fun toString(): String {
        return "CropData(normalizedRect=" + normalizedRect + ", ratio=" + ratio + ")"
    }

    /**
     * Writes the rectangle first, then the ratio; any reader of this parcel must read them back in
     * that order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(normalizedRect, flags)
        dest.writeFloat(ratio)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CropData> = ParcelableCreator(3)
    }
}
