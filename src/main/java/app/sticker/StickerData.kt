/*
 * A Parcelable snapshot of three sticker values: PixelateFragment stores colorIndex in columns,
 * styleIndex in rows and scaleFactor in density, and saves it across recreation under the
 * "sticker" key.
 */
package app.sticker

import android.os.Parcel
import android.os.Parcelable

data class StickerData( val columns: Int, val rows: Int, val density: Float) :
  Parcelable {
   constructor( parcel:Parcel):this(parcel.readInt(),parcel.readInt(),parcel.readFloat()){}


    override fun describeContents(): Int {
     return 0
    }

    override fun toString(): String {
        return "StickerData(e=$columns, s=$rows, i=$density)"
    }

    /**
     * The write order must match the read order in the Parcel constructor: columns, rows, then
     * density.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
       dest.writeInt(columns)
       dest.writeInt(rows)
       dest.writeFloat(this.density)

    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StickerData> = object : Parcelable.Creator<StickerData> {
            override fun createFromParcel(parcel: Parcel): StickerData = StickerData(parcel)

            override fun newArray(size: Int): Array<StickerData?> = arrayOfNulls(size)
        }

    }

}
