/*
 * Holds one tag title from JSON and parcels it as a single string, which the shared creator reads
 * back.
 */
package com.galdafen.droid.picker.provider.vendor.unsplash.data.params

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import json.JsonName
import parcel.creators2.MultiParcelCreator

/**
 * A tag of an Unsplash photo, by its title.
 */
@Keep
data class UnsplashTag(
    @JsonName(name = "title")
    val title: String
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UnsplashTag> = MultiParcelCreator(22) as Parcelable.Creator<UnsplashTag>
    }
}
