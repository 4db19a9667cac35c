package editor

import android.graphics.RectF
import android.os.Parcel
import android.os.Parcelable
import app.crop.CropData
import edit.rotateflip.RotateFlipData

/**
 * The parcel creator of several editor types, chosen by kind: 3 reads a CropData, 6 a
 * RotateFlipData, each in the order its writeToParcel writes.
 */
class ParcelableCreator<T>(private val kind: Int) : Parcelable.Creator<T> {

    @Suppress("UNCHECKED_CAST")
    override fun createFromParcel(source: Parcel): T = when (kind) {
        3 -> CropData(source.readParcelable(RectF::class.java.classLoader)!!, source.readFloat())
        6 -> RotateFlipData(source.readInt() != 0, source.readInt() != 0, source.readFloat())
        else -> throw IllegalArgumentException("No parcel layout for kind $kind")
    } as T

    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<T?> = when (kind) {
        3 -> arrayOfNulls<CropData>(size)
        6 -> arrayOfNulls<RotateFlipData>(size)
        else -> throw IllegalArgumentException("No parcel layout for kind $kind")
    } as Array<T?>
}
