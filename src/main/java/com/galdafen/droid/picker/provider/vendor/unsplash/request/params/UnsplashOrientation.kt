/*
 * Orientation choices for search; value is the lowercase string written under the orientation key.
 */
package com.galdafen.droid.picker.provider.vendor.unsplash.request.params

import androidx.annotation.Keep

@Keep
enum class UnsplashOrientation(val value : String) {
    LANDSCAPE("landscape"),
    PORTRAIT("portrait"),
    SQUARISH("squarish");

    override fun toString(): String {
        return value
    }
}
