package com.galdafen.droid.picker.provider.vendor.pixabay.request.video

import androidx.annotation.Keep

import com.galdafen.droid.picker.provider.paging.data.PagingInfo
import com.galdafen.droid.picker.provider.vendor.pixabay.request.params.PixabayCategoryType
import com.galdafen.droid.picker.provider.vendor.pixabay.request.params.PixabayLanguage
import com.galdafen.droid.picker.provider.vendor.pixabay.request.params.PixabayOrder
import com.galdafen.droid.picker.provider.vendor.pixabay.request.params.PixabayVideoType

import kotlinx.parcelize.Parcelize

import pixabay.VideoRequestBuilder

import request.PixabayRequest

/**
 * Search videos
 */
@Keep
@Parcelize
data class PixabayVideoRequest(
    override val pagingInfo: PagingInfo,

    /**
     * Search term. Left out of the query when null or blank.
     */
    val searchQuery: String?,

    /**
     * Retrieve individual videos by ID.
     */
    val id: Int?,

    /**
     * Languages to search in, sent as a comma separated list.
     */
    val languages: Set<PixabayLanguage>,

    /**
     * Filter results by video type, sent as a comma separated list.
     */
    val videoTypes: Set<PixabayVideoType>,

    /**
     * Filter results by category.
     */
    val category: PixabayCategoryType?,

    /**
     * How the results should be ordered. Accepted values: popular, latest
     */
    val order: PixabayOrder?,

    /**
     * Minimum video width.
     */
    val minWidth: Int?,

    /**
     * Minimum video height.
     */
    val minHeight: Int?,

    /**
     * Select videos that have received an editor's choice award.
     */
    val editorsChoice: Boolean?,

    /**
     * A boolean value that indicates whether or not to restrict results for mature content.
     */
    val safeSearch: Boolean?
) : PixabayRequest(pagingInfo) {
    /**
     * Only non-null, non-empty fields become query parameters, so unset filters fall back to the
     * API defaults instead of sending empty values.
     */
    override fun MutableMap<String, String>.onBuildQueryMap() {
        // Blank text such as "  " is skipped too, so whitespace never gets sent as a search term.
        if (searchQuery?.isNotBlank() == true) {
            this["q"] = searchQuery
        }

        if (id != null) {
            this["id"] = id.toString()
        }

        // Set iteration order decides the joined order, e.g. {EN, DE} gives "en,de"; an empty set
        // leaves "lang" out entirely.
        if (languages.isNotEmpty()) {
            this["lang"] = languages.joinToString(
                separator = ",",
                transform = { it.value }
            )
        }

        if (videoTypes.isNotEmpty()) {
            this["video_type"] =
                videoTypes.joinToString(
                    separator = ",", transform = { it.value }
                )
        }

        if (category != null) {
            this["category"] = category.value
        }

        if (order != null) {
            this["order"] = order.value
        }

        if (minWidth != null) {
            this["min_width"] = minWidth.toString()
        }

        if (minHeight != null) {
            this["min_height"] = minHeight.toString()
        }

        // Boolean.toString gives "true" or "false", the form these flags are sent in.
        if (editorsChoice != null) {
            this["editors_choice"] = editorsChoice.toString()
        }

        // The key is "safesearch" with no underscore, unlike the other keys here; it must match
        // exactly.
        if (safeSearch != null) {
            this["safesearch"] = safeSearch.toString()
        }
    }

    /**
     * Returns a builder that starts from this request's values, so callers can change some fields
     * and keep the rest.
     */
    fun buildUpon(): VideoRequestBuilder =
        VideoRequestBuilder(this)
}
