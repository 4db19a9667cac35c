package com.galdafen.droid.picker.provider.vendor.pixabay.request.image

import app.picker.parcel.TypedParcelCreator
import request.PixabayRequest as EditHost
import builder.ImageRequestBuilder
import builder.LabelTransforms
import mode.SafeSearchMode
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.galdafen.droid.picker.provider.paging.data.PagingInfo
import com.galdafen.droid.picker.provider.vendor.pixabay.request.params.PixabayCategoryType
import com.galdafen.droid.picker.provider.vendor.pixabay.request.params.PixabayColor
import com.galdafen.droid.picker.provider.vendor.pixabay.request.params.PixabayImageType
import com.galdafen.droid.picker.provider.vendor.pixabay.request.params.PixabayLanguage
import com.galdafen.droid.picker.provider.vendor.pixabay.request.params.PixabayOrder

/**
 * Request object for Pixabay image search API.
 *
 *
 * @property id Pixabay image ID.
 * @property searchQuery A search term.
 * @property languages A set of [PixabayLanguage].
 * @property imageTypes A set of [PixabayImageType].
 * @property colors A set of [PixabayColor].
 * @property orientation the expected image orientation.
 * @property category Select images by a category.
 * @property minWidth Filter results by minimum image width.
 * @property minHeight Filter results by minimum image height.
 * @property editorsChoice Select images that have received an Editor's Choice award. Accepted values: "true", "false"
 * @property safeSearch A flag indicating that only images suitable for all ages should be returned. Accepted values: "true", "false"
 * @property order How the results should be ordered.
 */
@Keep
data class PixabayImageRequest(
    override val pagingInfo: PagingInfo,
    val searchQuery: String?,
    val id: Int?,
    val languages: Set<PixabayLanguage>,
    val imageTypes: Set<PixabayImageType>,
    val colors: Set<PixabayColor>,
    val orientation: SafeSearchMode?,
    val category: PixabayCategoryType?,
    val order: PixabayOrder?,
    val minWidth: Int?,
    val minHeight: Int?,
    val editorsChoice: Boolean?,
    val safeSearch: Boolean?,
) : EditHost(pagingInfo) {

    /**
     * The returned builder starts empty and copies none of this request's fields.
     */
    fun buildUpon(): ImageRequestBuilder = ImageRequestBuilder()

    /**
     * Only non-null, non-empty fields add a key, so any unset filter is left to the server
     * default.
     */
    override fun MutableMap<String, String>.onBuildQueryMap() {
        // A blank or whitespace-only query is left out entirely rather than sent as an empty "q".
        searchQuery?.let {
            if (it.isNotBlank()) {
                this["q"] = it
            }
        }

        if (id != null) this["id"] = id.toString()
        // Sets are sent as one comma-joined parameter, such as "a,b". Iteration order follows the
        // set, so the joined order depends on the set implementation passed in.
        if (languages.isNotEmpty()) this["lang"] =
            languages.joinToString(",", transform = LabelTransforms.language)
        if (imageTypes.isNotEmpty()) this["image_type"] =
            imageTypes.joinToString(",", transform = LabelTransforms.imageType)
        if (colors.isNotEmpty()) this["colors"] =
            colors.joinToString(",", transform = LabelTransforms.color)
        orientation?.let { this["orientation"] = it.value }
        category?.let { this["category"] = it.value }
        order?.let { this["order"] = it.value }
        minWidth?.let { this["min_width"] = it.toString() }
        minHeight?.let { this["min_height"] = it.toString() }
        // Booleans are sent as "true" or "false", matching the accepted values listed above.
        editorsChoice?.let { this["editors_choice"] = it.toString() }
        safeSearch?.let { this["safesearch"] = it.toString() }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The paging info is written first, so the reader must consume it before any field of this
        // class.
        pagingInfo.writeToParcel(parcel, flags)
        parcel.writeString(searchQuery)
        // Each nullable field is written as a 1/0 presence flag, followed by the value only when
        // the flag is 1, so a reader must check the flag before reading a value. The order of
        // fields here is the wire format; reordering or inserting a field breaks reading of
        // parcels written before the change.
        if (id != null) {
            parcel.writeInt(1)
            parcel.writeInt(id)
        } else {
            parcel.writeInt(0)
        }
        // Each set is written as its count followed by that many enum names. An empty set writes
        // just 0. Storing names rather than ordinals means reordering enum constants is tolerated,
        // but renaming a constant breaks reading.
        parcel.writeInt(languages.size)
        languages.forEach {
            parcel.writeString(it.name)
        }
        parcel.writeInt(imageTypes.size)
        imageTypes.forEach {
            parcel.writeString(it.name)
        }
        parcel.writeInt(colors.size)
        colors.forEach {
            parcel.writeString(it.name)
        }
        if (orientation != null) {
            parcel.writeInt(1)
            parcel.writeString(orientation.name)
        } else {
            parcel.writeInt(0)
        }
        if (category != null) {
            parcel.writeInt(1)
            parcel.writeString(category.name)
        } else {
            parcel.writeInt(0)
        }
        if (order != null) {
            parcel.writeInt(1)
            parcel.writeString(order.name)
        } else {
            parcel.writeInt(0)
        }
        if (minWidth != null) {
            parcel.writeInt(1)
            parcel.writeInt(minWidth)
        } else {
            parcel.writeInt(0)
        }
        if (minHeight != null) {
            parcel.writeInt(1)
            parcel.writeInt(minHeight)
        } else {
            parcel.writeInt(0)
        }
        if (editorsChoice != null) {
            parcel.writeInt(1)
            // The flag and value together give three states. For example, null writes [0], false
            // writes [1, 0] and true writes [1, 1].
            parcel.writeInt(if (editorsChoice) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        if (safeSearch != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (safeSearch) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PixabayImageRequest> = TypedParcelCreator(9) as Parcelable.Creator<PixabayImageRequest>
    }
}
