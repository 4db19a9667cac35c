/*
 * Holds the counts and the media list decoded from the JSON fields total, totalHits and hits, and
 * makes the whole result Parcelable by hand. writeToParcel and _VersionHelper.createFromParcel
 * have to agree on one layout: the two counts, then the list size, then each item written as a
 * Parcelable.
 */
package com.galdafen.droid.picker.provider.vendor.pixabay.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.galdafen.droid.picker.provider.media.Media
import json.JsonName

@Keep
data class PixabayResult<M: Media>(
    @JsonName(name = "total") val totalResult: Int,
    @JsonName(name = "totalHits") val totalPerQuery: Int,
    @JsonName(name = "hits") val mediaList: List<M>,
) : Parcelable {
    companion object {
        /**
         * Reads the fields back in the order writeToParcel wrote them, so adding a field means
         * changing both methods the same way.
         */
        object _VersionHelper: Parcelable.Creator<PixabayResult<*>> {
            override fun createFromParcel(source: Parcel): PixabayResult<*> {
                return PixabayResult(
                    totalResult = source.readInt(),
                    totalPerQuery = source.readInt(),
                    // The list is stored as its size followed by each item.
                    mediaList = List(source.readInt()) {
                        // Each item's class is resolved through this class's class loader, and a
                        // null entry makes the !! throw.
                        source.readParcelable<Media>(PixabayResult::class.java.classLoader)!!
                    },
                )
            }

            override fun newArray(size: Int): Array<PixabayResult<*>?> = arrayOfNulls(size)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<PixabayResult<*>> = _VersionHelper
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(totalResult)
        dest.writeInt(totalPerQuery)
        dest.writeInt(mediaList.size)
        for (media in mediaList) {
            dest.writeParcelable(media, flags)
        }
    }
}
