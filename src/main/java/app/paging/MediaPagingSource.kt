package app.paging

import androidx.paging.PagingSource

/**
 * A paging source of a media list as the picker fragments hand it on: keys and items are not typed
 * at runtime (the key of the media list sources is the offset of the first item of a page).
 */
@Suppress("UNUSED_TYPEALIAS_PARAMETER")
typealias MediaPagingSource<K, V> = PagingSource<Any, Any>
