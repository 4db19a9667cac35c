/*
 * Wraps paging info and a photo order into a parcelable request. Its onBuildQueryMap adds the
 * order's value under order_by, and buildUpon hands the request to a PhotoQueryBuilder.
 */
package com.galdafen.droid.picker.provider.vendor.unsplash.request.photo

import androidx.annotation.Keep

import request.PixabayRequest as EditHost

import photobuilder.PhotoQueryBuilder

import com.galdafen.droid.picker.provider.paging.data.PagingInfo
import com.galdafen.droid.picker.provider.vendor.unsplash.request.params.UnsplashPhotoOrder

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class UnsplashPhotoRequest(
    override val pagingInfo: PagingInfo,
    val order: UnsplashPhotoOrder
) : EditHost(pagingInfo) {

    override fun MutableMap<String, String>.onBuildQueryMap() {
        // For example, POPULAR puts "popular".
        put("order_by", order.value)
    }

    fun buildUpon(): PhotoQueryBuilder =
        PhotoQueryBuilder(this)
}
