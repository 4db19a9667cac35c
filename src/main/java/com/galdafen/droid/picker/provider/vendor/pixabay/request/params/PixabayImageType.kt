package com.galdafen.droid.picker.provider.vendor.pixabay.request.params

import androidx.annotation.Keep

/**
 * Type of image to search for.
 */
@Keep
enum class PixabayImageType(public val value: String) {
    /**
     * Search all image types.
     */
    ALL("all"),

    /**
     * Search for photos only (no illustrations, or vectors).
     */
    PHOTO("photo"),

    /**
     * Search for illustration only (no photos, or vectors).
     */
    ILLUSTRATION("illustration"),

    /**
     * Search for vector images only (no photos, or illustrations).
     */
    VECTOR("vector");

    /**
     * Returns the query value rather than the constant name, so string templates and joins yield
     * "photo", not "PHOTO". Keep each value exactly as the API spells it.
     */
    override fun toString(): String {
        return value
    }
}
