/*
 * Parcelable page request with a 1-based page number, a page size and optional extras, from which
 * it derives a zero-based start offset.
 */
package com.galdafen.droid.picker.provider.paging.data

import android.os.Bundle
import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class PagingInfo(
    val page: Int = 1,
    val pageSize: Int = 10,
    val extras: Bundle? = null
) : Parcelable {

    init {
        // Rejects zero or negative values, and this applies to copies too, because they also run
        // init.
        require(page > 0 && pageSize > 0){"Page and page size must be greater than 0"}
    }

    @IgnoredOnParcel
    val windowStartIndex by lazy { (page -1) * pageSize }

    override fun toString(): String {
        return "PagingInfo(page=$page, pageSize=$pageSize, extras=$extras, windowStartIndex=$windowStartIndex)"
    }

    companion object {
        const val EXTRA_OFFSET = "extra_offset"
    }
}
