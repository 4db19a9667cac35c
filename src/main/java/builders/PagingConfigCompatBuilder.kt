package builders

import com.galdafen.droid.picker.ui.data.config.paging.PagingConfigCompat

/**
 * Builder of a [PagingConfigCompat]. Defaults are the picker's: pages of 50, prefetching 150,
 * placeholders on, a first load of 450, no size limit and no jump threshold.
 */
class PagingConfigCompatBuilder {
    var pageSize: Int = 50
    var prefetchDistance: Int = 50 * 3
    var enablePlaceholders: Boolean = true
    var initialLoadSize: Int = 50 * 3 * 3
    var maxSize: Int = Int.MAX_VALUE
    var jumpThreshold: Int = Int.MIN_VALUE

    var isEnablePlaceholders: Boolean
        get() = enablePlaceholders
        @JvmName("setIsEnablePlaceholders") set(value) {
            enablePlaceholders = value
        }

    fun build(): PagingConfigCompat = PagingConfigCompat(
        pageSize, prefetchDistance, enablePlaceholders, initialLoadSize, maxSize, jumpThreshold
    )
}
