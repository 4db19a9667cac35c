/*
 * Models one video's renditions, parsed by Moshi from the large, medium, small and tiny keys and
 * parcelable between Android components. fallbackItem takes the first non-null rendition from
 * large down. aspectRatio caches that rendition's dimensions, and getItem searches from tiny
 * upward for a rendition the requested size fits.
 */
package com.galdafen.droid.picker.provider.vendor.pixabay.data.params

import android.os.Parcelable
import android.util.Size
import androidx.annotation.Keep
import com.squareup.moshi.Json
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import util.compareTo

@Parcelize
@Keep
data class Videos(
    @Json(name = "large") val large: Item?,
    @Json(name = "medium") val medium: Item?,
    @Json(name = "small") val small: Item?,
    @Json(name = "tiny") val tiny: Item?
) : Parcelable {

    // Computed once from the first available item
    @IgnoredOnParcel
    val aspectRatio: Size by lazy {
        val item = fallbackItem
        // A missing item or dimension becomes 0, so with no renditions the ratio is Size(0, 0).
        Size(item?.width ?: 0, item?.height ?: 0)
    }

    val fallbackItem: Item?
        get() = large ?: medium ?: small ?: tiny

    @Keep
    @Parcelize
    data class Item(
        @Json(name = "url") val url: String? = null,
        @Json(name = "width") val width: Int? = null,
        @Json(name = "height") val height: Int? = null,
        @Json(name = "size") val size: Int? = null,
        @Json(name = "thumbnail") val thumbnail: String? = null
    ) : Parcelable

    fun getItem(size: Size?): Item? {
        // A null size skips all comparisons and returns the largest non-null rendition.
        val s = size ?: return fallbackItem
        tiny?.let { item ->
            if (s <= Size(item.width ?: 0, item.height ?: 0)) return item
        }

        small?.let { item ->
            if (s <= Size(item.width ?: 0, item.height ?: 0)) return item
        }

        medium?.let { item ->
            if (s <= Size(item.width ?: 0, item.height ?: 0)) return item
        }

        // Reached when no smaller rendition matched; large is returned even if it is too small.
        return large ?: fallbackItem
    }
}
