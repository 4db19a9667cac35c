// Stand-in for a Play services SafeParcelable under a minified name (records.ConfigRecord): a part,
// a status, the pending intent to resolve it and a type id, SafeParcel fields 1 to 4; the app's
// multi-type creator (kind 28) reads it back.
package records

import android.app.PendingIntent
import android.os.Parcel
import android.os.Parcelable
import parcel.creators.MultiTypeParcelCreator
import safeparcel.ParcelWriter

class ConfigRecord(
    val part: Int,
    val status: Int,
    val pendingIntent: PendingIntent?,
    val typeId: String?
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        val start = ParcelWriter.beginObject(dest)
        ParcelWriter.writeInt(dest, 1, part)
        ParcelWriter.writeInt(dest, 2, status)
        ParcelWriter.writeParcelable(dest, 3, pendingIntent, flags)
        ParcelWriter.writeString(dest, 4, typeId)
        ParcelWriter.finishObject(dest, start)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Any> = MultiTypeParcelCreator(28)
    }
}
