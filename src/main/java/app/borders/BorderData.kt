/*
 * Holds the border settings (width, corner and zoom as floats, and an int color) as an edit of the
 * border kind. They are written to a Parcel in a fixed order: three floats, then the int. CREATOR
 * rebuilds a BorderData by reading the values back in that same order, which is how the editor
 * fragment saves its snapshot.
 */
package app.borders

import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import project.EditData
import project.EditKind

data class BorderData(
    val border: Float,
    val corner: Float,
    val zoom: Float,
    val borderColor: Int
) : EditData(EditKind.BORDER) {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeFloat(border)
        dest.writeFloat(corner)
        dest.writeFloat(zoom)
        dest.writeInt(borderColor)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BorderData> = object : Parcelable.Creator<BorderData> {
            // Kotlin evaluates arguments from left to right, so the reads line up with border,
            // corner, zoom and borderColor exactly as they were written.
            override fun createFromParcel(source: Parcel): BorderData =
                BorderData(source.readFloat(), source.readFloat(), source.readFloat(), source.readInt())

            override fun newArray(size: Int): Array<BorderData?> = arrayOfNulls(size)
        }

        val DEFAULT_COLOR = Color.parseColor("#ffffff")
    }
}
