/*
 * Search orders; value is written as order_by, and toString returns it.
 */
package com.galdafen.droid.picker.provider.vendor.unsplash.request.params

import androidx.annotation.Keep

@Keep
enum class UnsplashSearchOrder(val value: String) {
    RELEVANT("relevant"),
    LATEST("latest");

    override fun toString() = value
}
