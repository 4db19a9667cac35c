/*
 * Lists the video types a request can filter by; each constant carries the string sent in the
 * video_type query parameter.
 */
package com.galdafen.droid.picker.provider.vendor.pixabay.request.params

import androidx.annotation.Keep

/**
 * Video type.
 */
@Keep
enum class PixabayVideoType(public val value: String) {
    ALL("all"), FILM("film"), ANIMATION("animation");

    /**
     * Returns that query string instead of the constant name, so FILM prints as "film".
     */
    override fun toString(): String {
        return value
    }

}
