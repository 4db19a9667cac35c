/*
 * Describes a device-local media collection that acts as both a MediaCollection and a
 * ThumbnailSource, always serving its feature art URI as a disk thumbnail. The parent id comes
 * from the collection type's id, so collections built from equal types share an id. The accent
 * color is drawn from RandomSource on each construction.
 */
package com.galdafen.droid.picker.provider.vendor.local.data.collection

import android.net.Uri
import android.util.Size
import androidx.annotation.Keep
import com.galdafen.droid.picker.provider.media.MediaCollection
import com.galdafen.droid.picker.provider.thumbnail.MediaThumbnail.SourceType
import com.galdafen.droid.picker.provider.vendor.local.data.collection.param.LocalCollectionType
import random.RandomSource
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import serial.Field
import thumbnail.ThumbnailSource
import uuid.toUuid
import java.util.UUID

@Parcelize
@Keep
data class LocalMediaCollection(
    @Field(name = "title")
    override val title: String,

    @Field(name = "collection_type")
    val collectionType: LocalCollectionType,

    @Field(name = "media_file_id_list")
    val mediaFileIdList: List<Long>,

    @Field(name = "feature_art_uri")
    val featureArtUri: Uri,
) : MediaCollection(
    id = "local_media:${collectionType.id}".toUuid(),
    accentColor = RandomSource.nextInt(),
    title = title,
    numberOfMediaFiles = mediaFileIdList.size
), ThumbnailSource {

    override fun getThumbnailSourceType(size: Size): SourceType {
        return SourceType.DISK
    }

    override fun getThumbnailUri(size: Size?): Uri {
        return featureArtUri
    }

    /**
     * Joins URI, width and height with colons, so a 200x100 request gives "<uri>:200:100" and each
     * size gets its own cache entry.
     */
    override fun getThumbnailCacheKey(size: Size): String {
        val cacheKeys = mutableListOf<String>()
        cacheKeys.add(featureArtUri.toString())
        cacheKeys.add(size.width.toString())
        cacheKeys.add(size.height.toString())
        return cacheKeys.joinToString(separator = ":")
    }

    /**
     * A name-based UUID hashed from the UTF-8 toString text, computed once on first access and not
     * written to the parcel.
     */
    @IgnoredOnParcel
    override val cacheKey: UUID by lazy { UUID.nameUUIDFromBytes(toString().toByteArray(Charsets.UTF_8)) }
}
