/*
 * Carries the picker's launch options through a Parcel. Fields are written in a fixed order, and
 * the Parcel constructor reads them back in that same order. Each nullable int and the nullable
 * Size are preceded by an int flag, where 0 means null.
 */
package app.picker3

import android.os.Parcel
import android.os.Parcelable
import android.util.Size
import app.picker3.MediaType2 as MediaType
import com.google.android.gms.internal.play_billing.s1_2

data class IntentData(
    val type: MediaType,
    val maxItem: Int?,
    val process:Boolean,
    val outputResolution: Size?,
    val frameFolderPath:String?,

    val maxFrame:Int?,
    val showInputPickingBlocker:Boolean,
    val showMultipleFramesPickerForSingleImage:Boolean
) : Parcelable {
    /**
     * Any change to field order or flag layout must be made in both this constructor and
     * writeToParcel, or every later field reads the wrong values.
     */
    constructor(parcel: Parcel) : this(
        type = MediaType.valueOf(parcel.readString()!!),
        maxItem = parcel.readInt().let { if (it != 0) parcel.readInt() else null },
        process = parcel.readInt() != 0,
        outputResolution = if (parcel.readInt() != 0) parcel.readSize() else null,
        frameFolderPath = parcel.readString(),
        maxFrame = parcel.readInt().let { if (it != 0) parcel.readInt() else null },
        showInputPickingBlocker = parcel.readInt() != 0,
        showMultipleFramesPickerForSingleImage = parcel.readInt() != 0,
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type.name)
        if (maxItem == null)  parcel.writeInt(0) else  s1_2.x(parcel, 1, maxItem)
        parcel.writeInt(if (process) 1 else 0)
        if (outputResolution == null)  parcel.writeInt(0) else  {
            parcel.writeInt(1)
            parcel.writeSize(outputResolution)
        }
        // frameFolderPath needs no flag because Parcel.writeString accepts null and readString
        // returns it.
        parcel.writeString(frameFolderPath)
        if (maxFrame == null)  parcel.writeInt(0) else{s1_2.x(parcel, 1, maxFrame)}
        parcel.writeInt(if (showInputPickingBlocker) 1 else 0)
        parcel.writeInt(if (showMultipleFramesPickerForSingleImage) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        const val INTENT_DATA = "data"

        @JvmField
        val CREATOR = object : Parcelable.Creator<IntentData> {
            override fun createFromParcel(parcel: Parcel): IntentData {
                return IntentData(parcel)
            }

            override fun newArray(size: Int): Array<IntentData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
