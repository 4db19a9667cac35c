/*
 * Holds one rotate-and-flip edit as an EditData of kind ROTATE and writes it to a Parcel as two
 * 1-or-0 ints followed by the rotation float.
 */
package edit.rotateflip

import android.os.Parcel
import editor.ParcelableCreator
import project.EditData
import project.EditKind
import android.os.Parcelable

data class RotateFlipData(
    val flippedHorizontally: Boolean,
    val flippedVertically: Boolean,
    val rotation: Float
): EditData(EditKind.ROTATE) {

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "RotateFlipData(isFlippedHorizontally=$flippedHorizontally, isFlippedVertically=$flippedVertically, rotation=$rotation)"
    }


    override fun writeToParcel(dest: Parcel, flags: Int) {

        // Whatever reads the parcel back must take the values in this order: horizontal, then
        // vertical, then rotation.
        dest.writeInt(if (flippedHorizontally) 1 else 0)
        dest.writeInt(if (flippedVertically) 1 else 0)
        dest.writeFloat(rotation)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RotateFlipData> = ParcelableCreator(6)
    }
}
