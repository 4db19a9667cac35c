// Stand-in for a Play services SafeParcelable under a minified name (badge.BadgeInfo): a title and an
// id, written as SafeParcel fields 1 and 2; the app's multi-type creator (kind 7) reads it back.
package badge

import android.os.Parcel
import android.os.Parcelable
import parcel.creators.MultiTypeParcelCreator
import safeparcel.ParcelWriter

class BadgeInfo(val title: String?, val id: Int) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        val start = ParcelWriter.beginObject(dest)
        ParcelWriter.writeString(dest, 1, title)
        ParcelWriter.writeInt(dest, 2, id)
        ParcelWriter.finishObject(dest, start)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Any> = MultiTypeParcelCreator(7)
    }
}
