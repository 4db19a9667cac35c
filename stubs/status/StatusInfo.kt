// Stand-in for a Play services status record under a minified name (status.StatusInfo): a status
// code and an optional payload, written as a plain parcel; the app's multi-type creator (kind 8)
// reads it back.
package status

import android.os.Parcel
import android.os.Parcelable
import parcel.creators.MultiTypeParcelCreator
import payload.ParcelPayload

class StatusInfo : Parcelable {
    var status: Int = 0
    var payload: ParcelPayload? = null

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(status)
        dest.writeParcelable(payload, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Any> = MultiTypeParcelCreator(8)
    }
}
