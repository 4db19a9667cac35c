/*
 * Holds a trimmed-down photo record: an id, creation and update dates, and an optional nested
 * UnsplashUrl. writeToParcel writes these fields in declaration order, delegating the nested value
 * to its own writeToParcel after a presence flag. CREATOR, built by MultiParcelCreator, is what
 * the platform uses to rebuild an instance.
 */
package com.galdafen.droid.picker.provider.vendor.unsplash.data.params

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import json.JsonName
import parcel.creators2.MultiParcelCreator
import java.util.Date

@Keep
data class UnsplashPreviewPhoto(

    @JsonName(name = "id")
    val id: String?,

    @JsonName(name = "created_at")
    val createdAt: Date?,

    @JsonName(name = "updated_at")
    val updatedAt: Date?,

    @JsonName(name = "urls")
    val urls: UnsplashUrl?,

) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(id)
            // The Date values go through Java serialization; writeSerializable also accepts null.
            writeSerializable(createdAt)
            writeSerializable(updatedAt)
            // A 0 flag means no UnsplashUrl data follows; a 1 means the nested fields come next.
            if (urls == null) {
                writeInt(0)
            } else {
                writeInt(1)
                urls.writeToParcel(out, flags)
            }
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UnsplashPreviewPhoto> = MultiParcelCreator(20) as Parcelable.Creator<UnsplashPreviewPhoto>
    }
}
