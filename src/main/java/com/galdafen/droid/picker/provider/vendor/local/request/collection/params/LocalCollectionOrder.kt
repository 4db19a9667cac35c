/*
 * Lists the two keys by which local collections can be sorted.
 */
package com.galdafen.droid.picker.provider.vendor.local.request.collection.params

import androidx.annotation.Keep

@Keep
enum class LocalCollectionOrder {
    TITLE,
    NUMBER_OF_MEDIA_FILES,
}
