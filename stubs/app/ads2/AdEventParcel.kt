// Stand-in for the ads service's event parcel, the type AdCallback.onEvent receives and
// AdListener.sendEvent sends (the ads service's callback interfaces under the app's repackaged
// name). The ad stand-ins load nothing and send no events, so it carries no fields: it parcels as
// nothing and reads back as a new event.
package app.ads2

import android.os.Parcel
import android.os.Parcelable

class AdEventParcel : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = Unit

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AdEventParcel> = object : Parcelable.Creator<AdEventParcel> {
            override fun createFromParcel(source: Parcel): AdEventParcel = AdEventParcel()

            override fun newArray(size: Int): Array<AdEventParcel?> = arrayOfNulls(size)
        }
    }
}
