package com.galdafen.droid.picker.provider.vendor.pixabay.request.params

import androidx.annotation.Keep

/**
 * Order of results.
 * Possible values are popular, latest.
 */
@Keep
enum class PixabayOrder(val value: String) {
    /**
     * These strings are sent as the "order" parameter verbatim, so they must match the accepted
     * API values.
     */
    POPULAR("popular"), LATEST("latest");

    /**
     * Returning the wire value keeps string use consistent with what the query sends.
     */
    override fun toString(): String {
        return value
    }
}
