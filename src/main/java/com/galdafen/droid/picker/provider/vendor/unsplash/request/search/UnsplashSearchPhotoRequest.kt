/*
 * Describes a photo search as a parcelable value: the query text, the result order and optional
 * filters, plus the paging info handed to the EditHost base. onBuildQueryMap writes these into a
 * string map. It always adds query and order_by, and adds the filter keys only when they are set.
 * buildUpon passes the request to a SearchQueryBuilder.
 */
package com.galdafen.droid.picker.provider.vendor.unsplash.request.search

import androidx.annotation.Keep

import request.PixabayRequest as EditHost

import com.galdafen.droid.picker.provider.paging.data.PagingInfo
import com.galdafen.droid.picker.provider.vendor.unsplash.request.params.UnsplashColor
import com.galdafen.droid.picker.provider.vendor.unsplash.request.params.UnsplashContentFilter
import com.galdafen.droid.picker.provider.vendor.unsplash.request.params.UnsplashOrientation
import com.galdafen.droid.picker.provider.vendor.unsplash.request.params.UnsplashSearchOrder

import searchbuilder.SearchQueryBuilder

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class UnsplashSearchPhotoRequest(
    override val pagingInfo: PagingInfo,
    val query: String,
    val order: UnsplashSearchOrder,
    val collectionIds: Set<String>,
    val contentFilter: UnsplashContentFilter?,
    val color: UnsplashColor?,
    val orientation: UnsplashOrientation?
) : EditHost(pagingInfo) {

    override fun MutableMap<String, String>.onBuildQueryMap() {
        put("query", query)
        put("order_by", order.value)
        // An empty set leaves the key out. Ids are joined with a comma, e.g. {"a","b"}
        // becomes "a,b".
        if (collectionIds.isNotEmpty()) {
            put("collections", collectionIds.joinToString(","))
        }

        // Null filters are left out of the map rather than sent empty, so each of these three keys
        // appears only when a value was chosen.
        if (contentFilter != null) {
            put("content_filter", contentFilter.value)
        }

        if (color != null) {
            put("color", color.value)
        }

        if (orientation != null) {
            put("orientation", orientation.value)
        }
    }

    fun buildUpon(): SearchQueryBuilder =
        SearchQueryBuilder(this)
}
