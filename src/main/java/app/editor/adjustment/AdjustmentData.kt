/*
 * Holds the five adjustment values as an EditData of kind ADJUSTMENT and carries them through a
 * Parcel so a fragment can keep them in saved state. writeToParcel and CREATOR must keep the same
 * field order, because the floats are written and read by position with no keys.
 */
package app.editor.adjustment

import android.os.Parcel
import android.os.Parcelable
import project.EditData
import project.EditKind

data class AdjustmentData(
    var brightness: Float,
    var contrast: Float,
    var saturation: Float,
    var sharpness: Float,
    var temperature: Float,
) : EditData(EditKind.ADJUSTMENT) {
    /**
     * Only the five floats go into the parcel; nothing from EditData is written.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeFloat(brightness)
            writeFloat(contrast)
            writeFloat(saturation)
            writeFloat(sharpness)
            writeFloat(temperature)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AdjustmentData> = object : Parcelable.Creator<AdjustmentData> {
            // Reads the values in the order writeToParcel writes them
            override fun createFromParcel(parcel: Parcel): AdjustmentData = AdjustmentData(
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readFloat()
            )

            override fun newArray(size: Int): Array<AdjustmentData?> = arrayOfNulls(size)
        }
    }
}
