/*
 * Base class for media files found locally. The constructor derives the parent's media id from the
 * URI string and passes it up to MediaFile with the accent color, URI, MIME type and sample flag.
 * Subclasses override the open properties and supply the content collection URI. Equality and
 * hashing fold every local field into the parent's result.
 */
package com.galdafen.droid.picker.provider.vendor.local.data.file

import android.net.Uri
import androidx.annotation.Keep
import com.galdafen.droid.picker.provider.media.MediaFile
import uuid.toUuid as toMediaId
import java.io.File
import java.util.Date

@Keep
abstract class LocalMediaFile(
    uri: Uri,
    accentColor: Int,
    mimeType: String,
    isSample: Boolean,
    @Transient open val title: String,
    @Transient open val size: Long,
    @Transient open val mediaStoreId: Long,
    @Transient open val absoluteFile: File,
    @Transient open val relativeFile: File,
    @Transient open val addedDate: Date,
    @Transient open val modifiedDate: Date
) : MediaFile(uri.toString().toMediaId(), accentColor, uri, mimeType, isSample) {

    /**
     * This is the content-provider collection the subclass's items come from. LocalAudio returns
     * the audio media collection.
     */
    abstract val externalContentUri: Uri

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The exact runtime class must match. Two different subclasses are never equal, even with
        // identical field values.
        if (javaClass != other?.javaClass) return false
        // The parent's equality is checked first, and only then the local fields.
        if (!super.equals(other)) return false
        other as LocalMediaFile
        if (uri != other.uri) return false
        if (title != other.title) return false
        if (size != other.size) return false
        if (mimeType != other.mimeType) return false
        if (mediaStoreId != other.mediaStoreId) return false
        if (absoluteFile != other.absoluteFile) return false
        if (relativeFile != other.relativeFile) return false
        if (addedDate != other.addedDate) return false
        if (modifiedDate != other.modifiedDate) return false
        return true
    }

    override fun hashCode(): Int {
        // Start from the parent's hash and fold in the same fields equals compares, so equal
        // objects hash alike. Keep this list in step with equals when adding fields.
        var result = super.hashCode()
        result = 31 * result + uri.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + size.hashCode()
        result = 31 * result + mimeType.hashCode()
        result = 31 * result + mediaStoreId.hashCode()
        result = 31 * result + absoluteFile.hashCode()
        result = 31 * result + relativeFile.hashCode()
        result = 31 * result + addedDate.hashCode()
        result = 31 * result + modifiedDate.hashCode()
        return result
    }
}
