/*
 * Sort keys by which a combined local media request can order its results.
 */
package com.galdafen.droid.picker.provider.vendor.local.request.file.params

import androidx.annotation.Keep

@Keep
enum class LocalMediaFileOrder {
    TITLE, SIZE, ADDED_DATE, MODIFIED_DATE
}
