/*
 * Parcelable edit record of kind CANVAS that holds a canvas ratio value and the id of the chosen
 * ratio.
 */
package canvas

import android.os.Parcel
import android.os.Parcelable
import project.EditData
import project.EditKind
import app.dispatch5.ParcelableFactory

data class CanvasData(val ratio: Float, val ratioId: Int) : EditData(EditKind.CANVAS) {

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<CanvasData> = ParcelableFactory(23) as Parcelable.Creator<CanvasData>
    }

    /**
     * The float is written before the int, so reading must follow that same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeFloat(ratio)
        dest.writeInt(ratioId)
    }

    override fun describeContents(): Int {
        return 0
    }
}
