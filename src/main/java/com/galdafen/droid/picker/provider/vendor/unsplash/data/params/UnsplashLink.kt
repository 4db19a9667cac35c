/*
 * Holds the set of link strings for an item as seven nullable fields, each paired through
 * @JsonName with a snake_case key, and writes them into an Android Parcel. writeToParcel emits
 * them in declaration order, and CREATOR, built by MultiParcelCreator, is what the platform uses
 * to rebuild an instance.
 */
package com.galdafen.droid.picker.provider.vendor.unsplash.data.params

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import json.JsonName
import parcel.creators2.MultiParcelCreator

@Keep
data class UnsplashLink(

    @JsonName(name = "self")
    val self: String?,

    @JsonName(name = "html")
    val html: String?,

    @JsonName(name = "photos")
    val photos: String?,

    @JsonName(name = "likes")
    val likes: String?,

    @JsonName(name = "portfolio")
    val portfolio: String?,

    @JsonName(name = "download")
    val download: String?,

    @JsonName(name = "download_location")
    val downloadLocation: String?,

) : Parcelable {

    /**
     * Zero means no file descriptors are carried.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The order of these writes is the parcel layout; reading must match it exactly, and null
        // strings are written as null markers rather than skipped.
        out.apply {
            writeString(self)
            writeString(html)
            writeString(photos)
            writeString(likes)
            writeString(portfolio)
            writeString(download)
            writeString(downloadLocation)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UnsplashLink> = MultiParcelCreator(19) as Parcelable.Creator<UnsplashLink>
    }
}
