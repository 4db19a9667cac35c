/*
 * Content filter levels, each holding the lowercase value sent as content_filter.
 */
package com.galdafen.droid.picker.provider.vendor.unsplash.request.params

import androidx.annotation.Keep

@Keep
enum class UnsplashContentFilter(val value : String) {
    LOW("low"),
    HIGH("high");

    override fun toString(): String {
        return value
    }
}
