/*
 * Represents one device image from the media store as a Parcelable, field-named record. It passes
 * its shared file fields up to LocalMediaFile and adds width, height, orientation and description.
 * It also acts as a thumbnail source whose thumbnails are read from disk using the image's own
 * uri.
 */
package com.galdafen.droid.picker.provider.vendor.local.data.file.image

import serialization.FieldName
import android.net.Uri
import android.provider.MediaStore
import android.util.Size
import androidx.annotation.Keep
import app.util2.className
import com.galdafen.droid.picker.provider.thumbnail.MediaThumbnail
import com.galdafen.droid.picker.provider.vendor.local.data.file.LocalMediaFile
import items.ImageItem
import kotlinx.parcelize.Parcelize
import random.RandomSource
import text.join.ListJoiner
import thumbnail.ThumbnailSource as ExternalMediaItem
import java.io.File
import java.util.Date

/**
 * accentColor is drawn from RandomSource on each construction, so equal records can differ in
 * color; data-class equality ignores it.
 */
@Keep
@Parcelize
data class LocalImage(
    @FieldName(name = "media_store_id") override val mediaStoreId: Long,
    @FieldName(name = "uri") override val uri: Uri,
    @FieldName(name = "is_sample") override val isSample: Boolean,
    @FieldName(name = "title") override val title: String,
    @FieldName(name = "size") override val size: Long,
    @FieldName(name = "mime_type") override val mimeType: String,
    @FieldName(name = "absolute_file") override val absoluteFile: File,
    @FieldName(name = "relative_file") override val relativeFile: File,
    @FieldName(name = "added_date") override val addedDate: Date,
    @FieldName(name = "modified_date") override val modifiedDate: Date,
    @FieldName(name = "description") val description: String,
    @FieldName(name = "width") val width: Int,
    @FieldName(name = "height") val height: Int,
    @FieldName(name = "orientation") val orientation: Int
) : LocalMediaFile(
    uri = uri,
    accentColor = RandomSource.nextInt(),
    mimeType = mimeType,
    isSample = isSample,
    title = title,
    size = size,
    mediaStoreId = mediaStoreId,
    absoluteFile = absoluteFile,
    relativeFile = relativeFile,
    addedDate = addedDate,
    modifiedDate = modifiedDate
), ExternalMediaItem, ImageItem {

    /**
     * Points at the external images collection, the same for every instance.
     */
    override val externalContentUri: Uri
        get() = MediaStore.Images.Media.EXTERNAL_CONTENT_URI

    /**
     * The requested size is ignored, so every image reports DISK.
     */
    override fun getThumbnailSourceType(size: Size): MediaThumbnail.SourceType {
        return MediaThumbnail.SourceType.DISK
    }

    /**
     * Joins four parts with ":", as in className:id:modifiedMillis:uri. The modification time
     * changes the key after an edit, while size never does, so all sizes share one key.
     */
    override fun getThumbnailCacheKey(size: Size): String {
        return ListJoiner(":").apply {
            append(className)
            append(id)
            append(modifiedDate.time)
            append(getThumbnailUri(size))
        }.toString()
    }

    /**
     * Returns the full image uri for any size, including null.
     */
    override fun getThumbnailUri(size: Size?): Uri = uri
}
