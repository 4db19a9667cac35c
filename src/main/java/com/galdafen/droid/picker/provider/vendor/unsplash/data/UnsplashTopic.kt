/*
 * Models a topic read from JSON through JsonName-mapped fields and presents it as a
 * MediaCollection, whose id comes from the topic id and whose item count falls back to 0 when
 * total_photos is absent. Thumbnail calls are forwarded to the cover photo. The object is
 * flattened into a Parcel field by field, with a 0/1 presence flag before each nullable
 * non-string, non-date value. The shared creator must read the fields back in exactly this order.
 */
package com.galdafen.droid.picker.provider.vendor.unsplash.data

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import android.util.Size
import androidx.annotation.Keep
import com.galdafen.droid.picker.provider.media.MediaCollection
import com.galdafen.droid.picker.provider.thumbnail.MediaThumbnail
import com.galdafen.droid.picker.provider.vendor.unsplash.data.params.UnsplashLink
import com.galdafen.droid.picker.provider.vendor.unsplash.data.params.UnsplashPreviewPhoto
import com.galdafen.droid.picker.provider.vendor.unsplash.data.params.UnsplashUser
import parcel.creators2.MultiParcelCreator
import uuid.toUuid as toMediaId
import json.JsonName
import provider.UnsplashProviderType
import thumbnail.ThumbnailSource
import java.util.Date
import java.util.UUID

@Keep
data class UnsplashTopic(
    @JsonName(name = "id")
    val topicId: String,
    @JsonName(name = "slug")
    val slug: String,
    @JsonName(name = "title")
    override val title: String,
    @JsonName(name = "description")
    val description: String?,
    @JsonName(name = "published_at")
    val publishedAt: Date?,
    @JsonName(name = "updated_at")
    val updatedAt: Date?,
    @JsonName(name = "starts_at")
    val startsAt: Date?,
    @JsonName(name = "ends_at")
    val endsAt: Date?,
    @JsonName(name = "featured")
    val featured: Boolean?,
    @JsonName(name = "total_photos")
    val totalPhotos: Int?,
    @JsonName(name = "status")
    val status: String?,
    @JsonName(name = "links")
    val links: com.galdafen.droid.picker.provider.vendor.unsplash.data.params.UnsplashLink?,
    @JsonName(name = "owners")
    val owners: List<UnsplashUser>?,
    @JsonName(name = "cover_photo")
    val coverPhoto: UnsplashPhoto?,
    @JsonName(name = "preview_photos")
    val previewPhotos: List<UnsplashPreviewPhoto>?,
) : MediaCollection(
        topicId.toMediaId(),
        UnsplashProviderType,
        title,
        totalPhotos ?: 0,
    ),
    ThumbnailSource {
    /**
     * Name-based UUID built from the class name and topic id, so every instance for the same topic
     * yields the same key; lazy computes it once per instance.
     */
    override val cacheKey: UUID by lazy {
        UUID.nameUUIDFromBytes("${UnsplashTopic::class.java}_$topicId".toByteArray())
    }

    /**
     * Null when there is no cover photo.
     */
    override fun getThumbnailCacheKey(size: Size) = coverPhoto?.getThumbnailCacheKey(size)

    /**
     * With no cover photo, the source type still reports NETWORK rather than null.
     */
    override fun getThumbnailSourceType(size: Size): MediaThumbnail.SourceType = coverPhoto?.getThumbnailSourceType(size) ?: MediaThumbnail.SourceType.NETWORK

    /**
     * A null size is passed through unchanged; the result is null without a cover photo.
     */
    override fun getThumbnailUri(size: Size?): Uri? = coverPhoto?.getThumbnailUri(size)

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        out: Parcel,
        flags: Int,
    ) {
        // writeString encodes null itself, so nullable strings need no presence flag.
        out.writeString(topicId)
        out.writeString(slug)
        out.writeString(title)
        out.writeString(description)
        // writeSerializable also handles null, so the dates carry no presence flag.
        out.writeSerializable(publishedAt)
        out.writeSerializable(updatedAt)
        out.writeSerializable(startsAt)
        out.writeSerializable(endsAt)

        // Presence flag, then the value: null writes only 0, while false writes 1 then 0.
        if (featured == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (featured) 1 else 0)
        }

        if (totalPhotos == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(totalPhotos)
        }

        out.writeString(status)

        if (links == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            links.writeToParcel(out, flags)
        }

        // A list is written as flag, size, then each element, so an empty list writes 1 then 0.
        if (owners == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(owners.size)
            owners.forEach { user ->
                user.writeToParcel(out, flags)
            }
        }

        if (coverPhoto == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            coverPhoto.writeToParcel(out, flags)
        }

        if (previewPhotos == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(previewPhotos.size)
            previewPhotos.forEach { photo ->
                photo.writeToParcel(out, flags)
            }
        }
    }

    @Suppress("ktlint:standard:property-naming")
    companion object {
        // 15 selects this class's case in the shared creator
        @JvmField
        val CREATOR: Parcelable.Creator<UnsplashTopic> = MultiParcelCreator(15) as Parcelable.Creator<UnsplashTopic>
    }
}
