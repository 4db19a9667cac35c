/*
 * Describes one audio track as a parcelable, JSON-mapped data class. Shared values go up to
 * LocalMediaFile, and the track-specific ones (duration, album, artist, composer, year, types)
 * stay here. It also acts as a thumbnail source, whose artwork URI is built from the album id. Its
 * cache key changes when the modification time, URI or album id changes.
 */
package com.galdafen.droid.picker.provider.vendor.local.data.file.audio

import accent.Color
import app.util2.getClassName
import thumbnail.ThumbnailSource as IAudio
import com.galdafen.droid.picker.provider.thumbnail.MediaThumbnail
import com.galdafen.droid.picker.provider.vendor.local.data.file.LocalMediaFile
import com.squareup.moshi.Json
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import items.AudioItem as Playable
import text.join.ListJoiner
import android.content.ContentUris
import android.net.Uri
import android.provider.MediaStore
import android.util.Size
import androidx.annotation.Keep
import java.io.File
import java.util.Date

/**
 * Parcelize writes only primary-constructor properties. The accent color and the lazy duration are
 * not parcelled; they are rebuilt when the object is read back.
 */
@Keep
@Parcelize
data class LocalAudio(
    @Json(name = "media_store_id")
    override val mediaStoreId: Long,


    @Json(name = "uri")
    override val uri: Uri,


    @Json(name = "is_sample")
    override val isSample: Boolean,


    @Json(name = "title")
    override val title: String,


    @Json(name = "size")
    override val size: Long,


    @Json(name = "mime_type")
    override val mimeType: String,


    @Json(name = "absolute_file")
    override val absoluteFile: File,


    @Json(name = "relative_file")
    override val relativeFile: File,


    @Json(name = "added_date")
    override val addedDate: Date,


    @Json(name = "modified_date")
    override val modifiedDate: Date,


    @Json(name = "duration")
    val duration: Long,


    @Json(name = "album")
    val album: String?,


    @Json(name = "albumId")
    val albumId: Long?,


    @Json(name = "artist")
    val artist: String?,


    @Json(name = "artistId")
    val artistId: Long?,


    @Json(name = "composer")
    val composer: String?,


    @Json(name = "year")
    val year: Int?,


    @Json(name = "audio_type")
    val audioType: List<Type>


) : LocalMediaFile(
    uri,
    Color.generate(),
    mimeType,
    isSample,
    title,
    size,
    mediaStoreId,
    absoluteFile,
    relativeFile,
    addedDate,
    modifiedDate
), IAudio, Playable {

    companion object {
        /**
         * The URI is parsed once and shared by every instance.
         */
        private val ARTWORK_URI by lazy {
            Uri.parse("content://media/external/audio/albumart")
        }
    }

    /**
     * This returns duration unchanged, with no unit conversion. It is not parcelled because it is
     * not a constructor property.
     */
    @IgnoredOnParcel
    override val durationInMs: Long by lazy { duration }

    override val externalContentUri: Uri
        get() = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI

    // Album artwork of the track's album; id 0 when the album is unknown
    override fun getThumbnailUri(size: Size?): Uri = ContentUris.withAppendedId(ARTWORK_URI, albumId ?: 0L)

    /**
     * The parts are joined with ":", for example "<class name>:<id>:<modified ms>:<uri>:42" for
     * album 42. Editing the file or changing its album yields a new key. The requested size is not
     * part of the key.
     */
    override fun getThumbnailCacheKey(size: Size): String {
        val cacheKey = ListJoiner(":")
        cacheKey.append(getClassName())
        cacheKey.append(id)
        cacheKey.append(modifiedDate.time)
        cacheKey.append(uri)
        cacheKey.append(albumId ?: 0L)
        return cacheKey.toString()
    }

    /**
     * Artwork is always loaded from disk, whatever size is asked for.
     */
    override fun getThumbnailSourceType(size: Size): MediaThumbnail.SourceType {
        return MediaThumbnail.SourceType.DISK
    }

    @Keep
    enum class Type {
        MUSIC,
        AUDIOBOOK,
        ALARM,
        NOTIFICATION,
        PODCAST,
        RECORDING,
        RINGTONE
    }


}
