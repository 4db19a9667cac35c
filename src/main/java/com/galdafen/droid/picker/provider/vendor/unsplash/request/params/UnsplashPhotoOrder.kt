/*
 * Photo list orders; each value is the string the photo request writes as order_by.
 */
package com.galdafen.droid.picker.provider.vendor.unsplash.request.params

import androidx.annotation.Keep

@Keep
enum class UnsplashPhotoOrder(val value: String) {
    LATEST("latest"),
    OLDEST("oldest"),
    POPULAR("popular");

    override fun toString(): String {
        return value
    }
}
