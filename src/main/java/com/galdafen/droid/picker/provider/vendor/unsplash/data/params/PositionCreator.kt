package com.galdafen.droid.picker.provider.vendor.unsplash.data.params

import android.os.Parcel
import android.os.Parcelable

/**
 * Reads an [UnsplashLocation.Position] as Position.writeToParcel wrote it: latitude then longitude,
 * each a presence flag (0 = null) followed by the float only when present.
 */
class PositionCreator : Parcelable.Creator<UnsplashLocation.Position> {
    override fun createFromParcel(parcel: Parcel): UnsplashLocation.Position {
        return UnsplashLocation.Position(
            if (parcel.readInt() == 0) null else parcel.readFloat(),
            if (parcel.readInt() == 0) null else parcel.readFloat()
        )
    }

    override fun newArray(size: Int) = arrayOfNulls<UnsplashLocation.Position>(size)
}
