package com.galdafen.droid.picker.provider.vendor.unsplash.data.params

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import json.JsonName
import parcel.creators2.MultiParcelCreator

/**
 * The image URLs of an Unsplash photo (raw to thumb) or of a user's profile image (small to large);
 * each is null when the response lacks it.
 */
@Keep
data class UnsplashUrl(
    @JsonName(name = "raw")
    val raw: String?,
    @JsonName(name = "full")
    val full: String?,
    @JsonName(name = "regular")
    val regular: String?,
    @JsonName(name = "small")
    val small: String?,
    @JsonName(name = "thumb")
    val thumb: String?,
    @JsonName(name = "small_s3")
    val smallS3: String?,
    @JsonName(name = "medium")
    val medium: String?,
    @JsonName(name = "large")
    val large: String?
) : Parcelable {

    /**
     * The URL a list thumbnail loads: the small size, else the nearest one present; null when
     * there is none.
     */
    val uri: Uri?
        get() = (small ?: medium ?: regular ?: thumb ?: full ?: raw ?: large ?: smallS3)?.let(Uri::parse)

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(raw)
        out.writeString(full)
        out.writeString(regular)
        out.writeString(small)
        out.writeString(thumb)
        out.writeString(smallS3)
        out.writeString(medium)
        out.writeString(large)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UnsplashUrl> = MultiParcelCreator(23) as Parcelable.Creator<UnsplashUrl>
    }
}
