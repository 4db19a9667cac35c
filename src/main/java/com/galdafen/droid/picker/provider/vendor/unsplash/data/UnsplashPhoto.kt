/*
 * Models one photo from the Unsplash JSON API, mapping snake_case keys onto nullable fields
 * through @Json. It passes the media base class an id derived from the photo id, a parsed display
 * color and the urls' uri as the thumbnail. As a thumbnail source it reports a network source and
 * a uri that does not depend on the requested size. writeToParcel and CREATOR.createFromParcel
 * share one binary layout: fields go in declaration order, strings are written raw, and every
 * other nullable field sits behind an int flag of 1 (present) or 0 (absent), so adding or
 * reordering a field means changing both sides together.
 */
package com.galdafen.droid.picker.provider.vendor.unsplash.data

import android.graphics.Color
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import android.util.Size

import androidx.annotation.Keep

import app.color.ColorDefaults

import app.util2.className

import items.ImageItem

import app.json.Json

import app.media.MediaItemBase

import thumbnail.ThumbnailSource

import com.galdafen.droid.picker.provider.thumbnail.MediaThumbnail
import com.galdafen.droid.picker.provider.vendor.unsplash.data.params.UnsplashExif
import com.galdafen.droid.picker.provider.vendor.unsplash.data.params.UnsplashLink
import com.galdafen.droid.picker.provider.vendor.unsplash.data.params.UnsplashLocation
import com.galdafen.droid.picker.provider.vendor.unsplash.data.params.UnsplashTag
import com.galdafen.droid.picker.provider.vendor.unsplash.data.params.UnsplashUrl
import com.galdafen.droid.picker.provider.vendor.unsplash.data.params.UnsplashUser

import uuid.toUuid

import java.util.Date

import text.join.ListJoiner

@Keep
data class UnsplashPhoto(
    @Json(name = "id")
    val photoId: String,
    @Json(name = "created_at")
    val createdAt: Date?,
    @Json(name = "updated_at")
    val updatedAt: Date?,
    @Json(name = "promoted_at")
    val promotedAt: Date?,
    @Json(name = "width")
    val width: Int?,
    @Json(name = "height")
    val height: Int?,
    @Json(name = "color")
    val color: String?,
    @Json(name = "blur_hash")
    val blurHash: String?,
    @Json(name = "downloads")
    val downloads: Int?,
    @Json(name = "likes")
    val likes: Int?,
    @Json(name = "liked_by_user")
    val likedByUser: Boolean?,
    @Json(name = "public_domain")
    val publicDomain: Boolean?,
    @Json(name = "description")
    val description: String?,
    @Json(name = "alt_description")
    val altDescription: String?,
    @Json(name = "exif")
    val exif: UnsplashExif?,
    @Json(name = "location")
    val location: UnsplashLocation?,
    @Json(name = "tags")
    val tags: List<UnsplashTag>?,
    @Json(name = "urls")
    val urls: UnsplashUrl?,
    @Json(name = "links")
    val links: UnsplashLink?,
    @Json(name = "user")
    val user: UnsplashUser?
) : MediaItemBase(
    id = photoId.toUuid(),
    color = color?.let {
        /**
         * Color.parseColor throws IllegalArgumentException for a string it cannot parse, so a
         * malformed color makes construction fail; only a null color falls back to the default.
         */
        Color.parseColor(it)
    } ?: ColorDefaults.defaultColor,
    thumbnailUri = urls?.uri ?: Uri.EMPTY,
    mimeType = "image/*"
), ThumbnailSource, ImageItem {

    // Puts the alt text first, then the description, drops nulls and joins them with the default
    // ", " separator: alt "a dog" and description "in a park" give "a dog, in a park". The result
    // is null when both are null, but empty strings are kept. It is computed once, on first
    // access.
    val descriptionCompat by lazy {
        listOf(
            altDescription,
            description
        ).filterNotNull().takeIf { it.isNotEmpty() }?.joinToString()
    }

    // Joins the class name of the receiver inside apply, the item id and the thumbnail uri with
    // ":". Because the uri ignores size, every requested size gets the same key.
    override fun getThumbnailCacheKey(size: Size): String {
        return ListJoiner(":").apply {
            // inside apply, this is the joiner
            append(this.className)
            append(id)
            append(getThumbnailUri(size))
        }.toString()
    }

    override fun getThumbnailSourceType(size: Size): MediaThumbnail.SourceType {
        return MediaThumbnail.SourceType.NETWORK
    }

    // The size is ignored and may be null. Without a urls object the result is Uri.EMPTY, the same
    // fallback given to the base class as thumbnailUri.
    override fun getThumbnailUri(size: Size?): Uri {
        return urls?.uri ?: Uri.EMPTY
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UnsplashPhoto> = object : Parcelable.Creator<UnsplashPhoto> {
            override fun createFromParcel(parcel: Parcel): UnsplashPhoto {
                // Reads in exactly the order writeToParcel writes. A null id string becomes an
                // empty string before the UUID is derived from it.
                return UnsplashPhoto(
                    parcel.readString().orEmpty(),
                    parcel.readSerializable() as Date?,
                    parcel.readSerializable() as Date?,
                    parcel.readSerializable() as Date?,
                    parcel.run {
                        // A flag of 1 means an int follows, so the values 1, 1080 give width 1080,
                        // while a lone 0 gives null and reads nothing more.
                        if (readInt() == 1) readInt() else null
                    },
                    parcel.run {
                        if (readInt() == 1) readInt() else null
                    },
                    parcel.readString(),
                    parcel.readString(),
                    parcel.run {
                        if (readInt() == 1) readInt() else null
                    },
                    parcel.run {
                        if (readInt() == 1) readInt() else null
                    },
                    parcel.run {
                        // After the presence flag, a value of 1 reads back as true and any other
                        // value as false.
                        if (readInt() == 1) readInt() == 1 else null
                    },
                    parcel.run {
                        if (readInt() == 1) readInt() == 1 else null
                    },
                    parcel.readString(),
                    parcel.readString(),
                    parcel.run {
                        if (readInt() == 1) UnsplashExif.CREATOR.createFromParcel(this) else null
                    },
                    parcel.run {
                        if (readInt() == 1) UnsplashLocation.CREATOR.createFromParcel(this) else null
                    },
                    parcel.run {
                        if (readInt() == 1) {
                            // The tag count comes before the tags, and each tag reads its own
                            // fields in turn, which keeps the list order.
                            val size = readInt()
                            (0 until size).map {
                                UnsplashTag.CREATOR.createFromParcel(this)
                            }
                        } else null
                    },
                    parcel.run {
                        if (readInt() == 1) UnsplashUrl.CREATOR.createFromParcel(this) else null
                    },
                    parcel.run {
                        if (readInt() == 1) UnsplashLink.CREATOR.createFromParcel(this) else null
                    },
                    parcel.run {
                        if (readInt() == 1) UnsplashUser.CREATOR.createFromParcel(this) else null
                    }
                )
            }

            override fun newArray(size: Int): Array<UnsplashPhoto?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(photoId)
        // Dates go through Java serialization, and a null date is read back as null through the
        // nullable casts in createFromParcel.
        parcel.writeSerializable(createdAt)
        parcel.writeSerializable(updatedAt)
        parcel.writeSerializable(promotedAt)

        // Nullable ints get a 1 or 0 prefix so the reader knows whether a value follows; a width
        // of 720 writes 1, then 720.
        if (width == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(width)
        }

        if (height == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(height)
        }

        parcel.writeString(color)
        parcel.writeString(blurHash)

        if (downloads == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(downloads)
        }

        if (likes == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(likes)
        }

        // Booleans are written as 1 or 0 after the presence flag, so true writes 1, 1 and false
        // writes 1, 0.
        if (likedByUser == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(if(likedByUser) 1 else 0)
        }

        if (publicDomain == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(if(publicDomain) 1 else 0)
        }

        parcel.writeString(description)
        parcel.writeString(altDescription)

        // Nested objects write themselves after the flag with the same flags value, and their
        // CREATORs must read back that same layout.
        if (exif == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            exif.writeToParcel(parcel, flags)
        }

        if (location == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            location.writeToParcel(parcel, flags)
        }

        // An empty list still writes flag 1 and size 0, so it comes back as an empty list rather
        // than null.
        if (tags == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(tags.size)
            tags.forEach {
                it.writeToParcel(parcel, flags)
            }
        }

        if (urls == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            urls.writeToParcel(parcel, flags)
        }

        if (links == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            links.writeToParcel(parcel, flags)
        }

        if (user == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            user.writeToParcel(parcel, flags)
        }
    }
}
