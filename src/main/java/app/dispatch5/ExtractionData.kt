package app.dispatch5

import android.os.Parcel
import android.os.Parcelable

/**
 * What a frame extraction hands to its [ResultListener]: the frame size, the folder the frames were
 * written to and the extracted items.
 */
data class ExtractionData(
    val width: Int,
    val height: Int,
    val folderPath: String,
    val items: ArrayList<Int>,
) : Parcelable {

    override fun describeContents(): Int = 0

    /** The folder path, the item count and items, then width and height: the order kind 0 reads. */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(folderPath)
        dest.writeInt(items.size)
        items.forEach { dest.writeInt(it) }
        dest.writeInt(width)
        dest.writeInt(height)
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR = ParcelableFactory(0) as Parcelable.Creator<ExtractionData>
    }
}
