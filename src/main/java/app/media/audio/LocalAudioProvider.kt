/*
 * Turns MediaStore audio rows into LocalAudio records, and turns the sample audio entries of a
 * request into LocalAudio records flagged as samples. getFileSource names the columns to project,
 * and createMediaFile reads those same columns back through the nullable Cursor helpers at the end
 * of the file. Any column read there must also be listed in the projection, or
 * getColumnIndexOrThrow throws. The SDK checks in both methods must therefore match.
 * hasMediaPermission only reports whether the read media permission is currently granted.
 */
package app.media.audio

import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import file.picker.collector.BaseMediaFileCollector
import com.galdafen.droid.picker.provider.vendor.local.data.file.LocalMediaFile
import com.galdafen.droid.picker.provider.vendor.local.data.file.audio.LocalAudio
import com.galdafen.droid.picker.provider.vendor.local.request.file.LocalMediaFileRequest
import com.galdafen.droid.picker.provider.vendor.local.request.file.params.SampleLocalMediaFile
import listutil.nullIfEmpty as nonEmptyOrNull
import permission.MediaPermission
import permissionutil.checkPermissionStatus
import resolver.getContentLength
import util.getBaseDirectory
import app.util2.LazyEpoch.getEpochDate
import java.util.Date

class LocalAudioProvider : BaseMediaFileCollector() {

    override fun hasMediaPermission(context: Context): Boolean {
        val permission = MediaPermission.read()

        return checkPermissionStatus(context, permission).isGranted
    }

    /**
     * The audiobook flag is projected only from Q and the recording flag only from S;
     * createMediaFile reads them under the same version checks.
     */
    override fun getFileSource(): Set<String> = buildSet {
        add(MediaStore.Audio.Media._ID)
        add(MediaStore.Audio.Media.TITLE)
        add(MediaStore.Audio.Media.SIZE)
        add(MediaStore.Audio.Media.MIME_TYPE)
        add(MediaStore.Audio.Media.DATE_ADDED)
        add(MediaStore.Audio.Media.DATE_MODIFIED)
        add(MediaStore.Audio.Media.DURATION)
        add(MediaStore.Audio.Media.ALBUM)
        add(MediaStore.Audio.Media.ALBUM_ID)
        add(MediaStore.Audio.Media.ARTIST)
        add(MediaStore.Audio.Media.ARTIST_ID)
        add(MediaStore.Audio.Media.COMPOSER)
        add(MediaStore.Audio.Media.YEAR)
        add(MediaStore.Audio.Media.IS_ALARM)
        add(MediaStore.Audio.Media.IS_MUSIC)
        add(MediaStore.Audio.Media.IS_NOTIFICATION)
        add(MediaStore.Audio.Media.IS_PODCAST)
        add(MediaStore.Audio.Media.IS_RINGTONE)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            add(MediaStore.Audio.Media.IS_AUDIOBOOK)
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            add(MediaStore.Audio.Media.IS_RECORDING)
        }
    }

    override fun createMediaFile(
        context: Context,
        cursor: Cursor,
        contentUri: Uri,
    ): LocalMediaFile {
        // A null id falls back to 0, so the row still yields a URI, one ending in /0.
        val id = cursor.long(MediaStore.Audio.Media._ID) ?: 0L
        val uri = ContentUris.withAppendedId(contentUri, id)
        val name = cursor.string(MediaStore.Audio.Media.TITLE).orEmpty()
        val mimeType = cursor.string(MediaStore.Audio.Media.MIME_TYPE).orEmpty()
        // MediaStore keeps these dates in seconds
        val dateAdded = cursor.long(MediaStore.Audio.Media.DATE_ADDED)?.let { Date(it * 1000L) } ?: Date()
        // Like the added date, a null value becomes the current time rather than the epoch; a
        // stored 60 becomes Date(60000).
        val dateModified = cursor.long(MediaStore.Audio.Media.DATE_MODIFIED)?.let { Date(it * 1000L) }
            ?: Date()
        val duration = cursor.long(MediaStore.Audio.Media.DURATION) ?: 0L
        // Size is only resolved for audio with a positive duration; the resolver is
        // asked when the size column holds no positive value.
        val size = when {
            // A zero or unknown duration forces size 0 even when the size column holds a value, so
            // a row with size 5000 and duration 0 reports 0.
            duration <= 0L -> 0L
            else -> cursor.long(MediaStore.Audio.Media.SIZE)?.takeIf { it > 0L }
                ?: try {
                    // Reached only when the size column is null or not positive; any exception
                    // from the resolver becomes null, and the final elvis then turns that into 0.
                    context.contentResolver.getContentLength(uri)
                } catch (e: Exception) {
                    null
                }
        } ?: 0L
        val album = cursor.string(MediaStore.Audio.Media.ALBUM)
        val albumId = cursor.long(MediaStore.Audio.Media.ALBUM_ID)
        val artist = cursor.string(MediaStore.Audio.Media.ARTIST)
        val artistId = cursor.long(MediaStore.Audio.Media.ARTIST_ID)
        val composer = cursor.string(MediaStore.Audio.Media.COMPOSER)
        val year = cursor.int(MediaStore.Audio.Media.YEAR)
        // The returned file goes to absoluteFile and its thumbnail to relativeFile when the record
        // is built below.
        val pathsFile = cursor.resolveFilePaths(context, uri)
        // Each flag column that is non-zero adds its type, and a null column counts as 0. A row
        // can carry several types, or none, which gives an empty list.
        val types = buildSet {

            if ((cursor.int(MediaStore.Audio.Media.IS_ALARM) ?: 0) != 0) {
                add(LocalAudio.Type.ALARM)
            }

            if ((cursor.int(MediaStore.Audio.Media.IS_MUSIC) ?: 0) != 0) {
                add(LocalAudio.Type.MUSIC)
            }

            if ((cursor.int(MediaStore.Audio.Media.IS_NOTIFICATION) ?: 0) != 0) {
                add(LocalAudio.Type.NOTIFICATION)
            }

            if ((cursor.int(MediaStore.Audio.Media.IS_PODCAST) ?: 0) != 0) {
                add(LocalAudio.Type.PODCAST)
            }

            if ((cursor.int(MediaStore.Audio.Media.IS_RINGTONE) ?: 0) != 0) {
                add(LocalAudio.Type.RINGTONE)
            }

            // This guard mirrors the projection; on older devices the column is missing and
            // getColumnIndexOrThrow would throw.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if ((cursor.int(MediaStore.Audio.Media.IS_AUDIOBOOK) ?: 0) != 0) {
                    add(LocalAudio.Type.AUDIOBOOK)
                }
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if ((cursor.int(MediaStore.Audio.Media.IS_RECORDING) ?: 0) != 0) {
                    add(LocalAudio.Type.RECORDING)
                }
            }
        }
        // Rows read from the cursor are always marked as non-samples, unlike the records built in
        // getCollectionFiles.
        return LocalAudio(
            mediaStoreId = id,
            uri = uri,
            isSample = false,
            title = name,
            size = size,
            mimeType = mimeType,
            absoluteFile = pathsFile.file,
            relativeFile = pathsFile.thumbnail,
            addedDate = dateAdded,
            modifiedDate = dateModified,
            duration = duration,
            album = album,
            albumId = albumId,
            artist = artist,
            artistId = artistId,
            composer = composer,
            year = year,
            audioType = types.toList(),
        )
    }

    /**
     * Keeps only the Audio entries among the request's samples and returns an empty list when
     * there are none. Each sample is mapped with id 0, the base directory for both files, epoch
     * dates, zero album and artist ids and no audio types.
     */
    override fun getCollectionFiles(
        context: Context,
        request: LocalMediaFileRequest,
    ): List<LocalMediaFile> {
        val audioFiles = request.sampleMediaFileList
            .filterIsInstance<SampleLocalMediaFile.Audio>()
            .nonEmptyOrNull() ?: return emptyList()
        return audioFiles.map {
            LocalAudio(
                mediaStoreId = 0,
                uri = it.uri,
                isSample = true,
                title = it.title,
                size = it.size,
                mimeType = it.mimeType,
                absoluteFile = getBaseDirectory(),
                relativeFile = getBaseDirectory(),
                addedDate = getEpochDate(),
                modifiedDate = getEpochDate(),
                duration = it.duration,
                album = it.album,
                albumId = 0L,
                artist = it.artist,
                artistId = 0L,
                composer = it.composer,
                year = it.year,
                audioType = emptyList()
            )
        }
    }
}

/**
 * Throws IllegalArgumentException when the column is absent from the cursor, and returns null for
 * SQL NULL instead of the 0 that getLong would give.
 */
private inline fun Cursor.long(column: String): Long? {
    val index = getColumnIndexOrThrow(column)
    return if (isNull(index)) null else getLong(index)
}

/**
 * Same contract as long: the column must be projected, and a NULL value becomes null.
 */
private inline fun Cursor.string(column: String): String? {
    val index = getColumnIndexOrThrow(column)
    return if (isNull(index)) null else getString(index)
}

/**
 * Callers treat the null this returns as 0 when checking the type flags, but pass it through
 * unchanged as the year.
 */
private inline fun Cursor.int(column: String): Int? {
    val index = getColumnIndexOrThrow(column)
    return if (isNull(index)) null else getInt(index)
}
