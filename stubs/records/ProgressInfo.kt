// Stand-in for a Play services SafeParcelable under a minified name (records.ProgressInfo): a
// download's progress, its expected size (-1: unknown) and file name, SafeParcel fields 2, 3 and 1;
// the app's multi-type creator (its last kind) reads it back.
package records

import android.os.Parcel
import android.os.Parcelable
import parcel.creators.MultiTypeParcelCreator
import safeparcel.ParcelWriter

class ProgressInfo(val progress: Int, val expectedSize: Long, val filename: String?) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        val start = ParcelWriter.beginObject(dest)
        ParcelWriter.writeString(dest, 1, filename)
        ParcelWriter.writeInt(dest, 2, progress)
        ParcelWriter.writeLong(dest, 3, expectedSize)
        ParcelWriter.finishObject(dest, start)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Any> = MultiTypeParcelCreator(29)
    }
}
