package com.talletia.cloudgyf

import android.content.Context
import com.talletia.cloudgyf.repository.TenorDataRepository

/**
 * Picks what a cloud GIF screen of [type] works with: the repository its searches and trending
 * lists come from, made on first use, and the hint of its search box.
 */
class DataRepositoryManager(private val context: Context, val type: CloudGyfType) {

    /** Only Tenor has a repository; asking for another type's fails. */
    val dataRepository: IDataRepository by lazy {
        when (type) {
            CloudGyfType.TENOR -> TenorDataRepository(context)
            else -> throw IllegalArgumentException("No data repository serves $type")
        }
    }

    val hintForSearchView: String
        get() = context.getString(
            when (type) {
                CloudGyfType.TENOR -> R.string.cloudgyf_search_hint_tenor
                CloudGyfType.GFYCAT -> R.string.cloudgyf_search_hint_gfycat
            }
        )
}
