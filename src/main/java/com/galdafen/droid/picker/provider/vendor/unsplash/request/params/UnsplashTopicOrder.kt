/*
 * Topic orders, each holding a lowercase value that toString returns unchanged.
 */
package com.galdafen.droid.picker.provider.vendor.unsplash.request.params

import androidx.annotation.Keep

@Keep
enum class UnsplashTopicOrder(val value: String) {
    POSITION("position"),
    FEATURED("featured"),
    LATEST("latest"),
    OLDEST("oldest");

    override fun toString(): String {
        return value
    }
}
