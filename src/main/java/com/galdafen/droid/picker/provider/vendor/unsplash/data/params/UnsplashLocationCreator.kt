/*
 * Rebuilds an UnsplashLocation from a parcel by reading two strings, then a presence flag that
 * decides whether a nested Position follows.
 */
package com.galdafen.droid.picker.provider.vendor.unsplash.data.params

import android.os.Parcel
import android.os.Parcelable

class UnsplashLocationCreator : Parcelable.Creator<UnsplashLocation> {
    override fun createFromParcel(parcel: Parcel): UnsplashLocation {
        return UnsplashLocation(
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else UnsplashLocation.Position.CREATOR.createFromParcel(parcel)
        )
    }

    override fun newArray(newSize: Int) = arrayOfNulls<UnsplashLocation>(newSize)
}
