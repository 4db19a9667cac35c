/*
 * Holds one page of search results (a total count, a page count and the photos) and parcels it as
 * two ints, a photo count, and then each photo in its own parcel layout.
 */
package com.galdafen.droid.picker.provider.vendor.unsplash.data

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import app.json.Json

@Keep
data class UnsplashSearchResult(
    @Json(name = "total")
    val total: Int,
    @Json(name = "total_pages")
    val totalPage: Int,
    @Json(name = "results")
    val itemList: List<UnsplashPhoto>
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UnsplashSearchResult> = object : Parcelable.Creator<UnsplashSearchResult> {
            override fun createFromParcel(parcel: Parcel): UnsplashSearchResult {
                return UnsplashSearchResult(
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.run {
                        // The list has no null flag: the count is read directly and each photo
                        // then reads its own fields, so the count must match what writeToParcel
                        // wrote.
                        val size = readInt()
                        (0 until size).map {
                            UnsplashPhoto.CREATOR.createFromParcel(this)
                        }
                    }
                )
            }

            override fun newArray(size: Int): Array<UnsplashSearchResult?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(total)
        parcel.writeInt(totalPage)

        // Writes the count before the photos, so three photos write 3 followed by three photo
        // records, and an empty list writes only 0.
        parcel.writeInt(itemList.size)
        itemList.forEach {
            it.writeToParcel(parcel, flags)
        }
    }
}
