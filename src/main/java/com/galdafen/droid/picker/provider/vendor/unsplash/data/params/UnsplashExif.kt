/*
 * Holds a photo's camera settings as seven nullable strings, each paired through @JsonName with a
 * snake_case key, and flattens them into an Android Parcel. writeToParcel emits the strings in
 * declaration order, and CREATOR, built by MultiParcelCreator, is what the platform uses to
 * rebuild an instance.
 */
package com.galdafen.droid.picker.provider.vendor.unsplash.data.params

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import json.JsonName
import parcel.creators2.MultiParcelCreator

@Keep
data class UnsplashExif(

    @JsonName(name = "make")
    val make: String?,

    @JsonName(name = "model")
    val model: String?,

    @JsonName(name = "name")
    val name: String?,

    @JsonName(name = "exposure_time")
    val exposureTime: String?,

    @JsonName(name = "aperture")
    val aperture: String?,

    @JsonName(name = "focal_length")
    val focalLength: String?,

    @JsonName(name = "iso")
    val iso: String?,

) : Parcelable {

    /**
     * Zero means the contents hold no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The order of these writes is the parcel layout, so reading must take the same seven
        // strings in this sequence; a null string is still written as a null marker.
        out.apply {
            writeString(make)
            writeString(model)
            writeString(name)
            writeString(exposureTime)
            writeString(aperture)
            writeString(focalLength)
            writeString(iso)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UnsplashExif> = MultiParcelCreator(18) as Parcelable.Creator<UnsplashExif>
    }
}
