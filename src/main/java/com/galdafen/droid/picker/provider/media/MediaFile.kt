/*
 * Describes a single media item by its Uri, MIME type and sample flag, layered on top of the
 * shared id and accent color.
 */
package com.galdafen.droid.picker.provider.media

import android.net.Uri

import androidx.annotation.Keep

import java.util.UUID

/**
 * Represents a single media file
 */
@Keep
abstract class MediaFile (
    id: UUID,
    accentColor: Int,
    @Transient open val uri: Uri,
    @Transient open val mimeType: String,
    @Transient open val isSample: Boolean
) : Media(id, accentColor) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Because the check is against MediaFile, instances of two different subclasses that hold
        // the same fields compare equal.
        if (other !is MediaFile) return false
        if (!super.equals(other)) return false

        if (uri != other.uri) return false
        if (mimeType != other.mimeType) return false
        return isSample == other.isSample
    }

    /**
     * Starts from the base hash and folds in each field that equals adds, so the hash stays
     * consistent with equality.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + uri.hashCode()
        result = 31 * result + mimeType.hashCode()
        result = 31 * result + isSample.hashCode()
        return result
    }
}
