/*
 * Describes a Pixabay category request carrying paging info and an optional category, and passes
 * the paging info to the aliased PixabayRequest base.
 */
package com.galdafen.droid.picker.provider.vendor.pixabay.request.category

import androidx.annotation.Keep
import builder.CategoryRequestBuilder
import com.galdafen.droid.picker.provider.paging.data.PagingInfo
import com.galdafen.droid.picker.provider.vendor.pixabay.request.params.PixabayCategoryType
import kotlinx.parcelize.Parcelize
import request.PixabayRequest as CategoryRequest

@Keep
@Parcelize
data class PixabayCategoryRequest(
    override val pagingInfo: PagingInfo,
    val category: PixabayCategoryType?,
) : CategoryRequest(pagingInfo) {

    override fun MutableMap<String, String>.onBuildQueryMap() {
        // Category requests add no query parameters
    }

    /**
     * Each call hands this request to a new CategoryRequestBuilder.
     */
    fun buildUpon(): CategoryRequestBuilder {
        return CategoryRequestBuilder(this)
    }

}
