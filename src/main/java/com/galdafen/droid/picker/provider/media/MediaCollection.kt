/*
 * Extends the base item with a title and a file count for grouping nodes, and subclasses must
 * supply a cacheKey.
 */
package com.galdafen.droid.picker.provider.media

import androidx.annotation.Keep

import java.util.UUID

/**
 * Represents a non-leaf unit that holds media files
 */
@Keep
abstract class MediaCollection (
    id: UUID,
    accentColor: Int,
    @Transient open val title: String,
    @Transient open val numberOfMediaFiles: Int
): Media(id, accentColor){

    /**
     * Neither equals nor hashCode uses this, so two collections with different keys still compare
     * equal.
     */
    abstract val cacheKey: UUID

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MediaCollection) return false
        // Calling super first keeps id and accent color in the check, so two collections are equal
        // only when all four fields match.
        if (!super.equals(other)) return false

        if (title != other.title) return false
        if (numberOfMediaFiles != other.numberOfMediaFiles) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + numberOfMediaFiles
        return result
    }
}
