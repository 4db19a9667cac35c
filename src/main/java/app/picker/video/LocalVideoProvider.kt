/*
 * Supplies video entries for the local media picker in two ways: it maps MediaStore cursor rows
 * into LocalVideo objects, and it turns sample files attached to a request into LocalVideo
 * placeholders. getFileSource names the columns, and createMediaFile reads them with
 * getColumnIndexOrThrow, so a column missing from the cursor throws and the two lists must stay in
 * step. Orientation is both listed and read only on Android Q and above. hasMediaPermission asks
 * only about the video permission.
 */
package app.picker.video

import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import file.picker.collector.BaseMediaFileCollector
import com.galdafen.droid.picker.provider.vendor.local.data.file.LocalMediaFile
import com.galdafen.droid.picker.provider.vendor.local.data.file.video.LocalVideo
import com.galdafen.droid.picker.provider.vendor.local.request.file.LocalMediaFileRequest
import com.galdafen.droid.picker.provider.vendor.local.request.file.params.SampleLocalMediaFile
import content.ContentLengthReader
import listutil.nullIfEmpty
import com.galdafen.droid.common.permission.data.PermissionRequests as MediaPermissions
import permission.checkPermission
import app.toast.ToastCompat
import util.getBaseDirectory
import app.util2.LazyEpoch.getEpochDate
import java.util.Date

class LocalVideoProvider :
    BaseMediaFileCollector() {
    override fun hasMediaPermission(context: Context): Boolean {
        return context.checkPermission(
            MediaPermissions.videoPermission(),
        ).isGranted()
    }

    /**
     * buildSet keeps insertion order; ORIENTATION is added only from API 29 (Q), matching the
     * guarded read in createMediaFile.
     */
    override fun getFileSource(): Set<String> =
        buildSet {
            add(MediaStore.Video.Media._ID)
            add(MediaStore.Video.Media.TITLE)
            add(MediaStore.Video.Media.SIZE)
            add(MediaStore.Video.Media.MIME_TYPE)
            add(MediaStore.Video.Media.DATE_ADDED)
            add(MediaStore.Video.Media.DATE_MODIFIED)
            add(MediaStore.Video.Media.DESCRIPTION)
            add(MediaStore.Video.Media.WIDTH)
            add(MediaStore.Video.Media.HEIGHT)
            // This SDK gate must agree with the one in createMediaFile, or the read there throws
            // or the column goes unused.
            if (ToastCompat.isSdkAtLeast(Build.VERSION_CODES.Q)) {
                add(MediaStore.Video.Media.ORIENTATION)
            }
            add(MediaStore.Video.Media.DURATION)
            add(MediaStore.Video.Media.LANGUAGE)
            add(MediaStore.Video.Media.TAGS)
        }

    override fun createMediaFile(
        context: Context,
        cursor: Cursor,
        contentUri: Uri,
    ): LocalMediaFile {
        // A null id falls back to 0, giving a content URI ending in /0 instead of failing.
        val id = cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID)
            .let { idx -> if (cursor.isNull(idx)) null else cursor.getLong(idx) } ?: 0L

        // Shadows the parameter, so the size fallback and resolveFilePaths below receive this
        // per-item URI, not the base collection URI.
        val contentUri = ContentUris.withAppendedId(contentUri, id)
        val title = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.TITLE)
            .let { idx -> if (cursor.isNull(idx)) null else cursor.getString(idx) }
        val mimeType = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.MIME_TYPE)
            .let { idx -> if (cursor.isNull(idx)) null else cursor.getString(idx) }
        val description = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DESCRIPTION)
            .let { idx -> if (cursor.isNull(idx)) null else cursor.getString(idx) }
        // The store keeps dates in seconds; a missing value falls back to now
        val dateAdded = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATE_ADDED)
            .let { idx -> if (cursor.isNull(idx)) null else cursor.getLong(idx) }?.let {
                // Seconds to milliseconds for Date, e.g. 90 becomes 90000.
                it * 1000
            }?.let { date -> Date(date) } ?: Date()
        val dateModified: Date = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATE_MODIFIED)
            .let { idx -> if (cursor.isNull(idx)) null else cursor.getLong(idx) }?.let {
                it * 1000
            }?.let { date -> Date(date) } ?: Date()
        val width = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.WIDTH)
            .let { idx -> if (cursor.isNull(idx)) null else cursor.getInt(idx) }
        val height = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.HEIGHT)
            .let { idx -> if (cursor.isNull(idx)) null else cursor.getInt(idx) }
        // Stays 0 below Q, where the column is not in the projection and must not be read.
        var orientation = 0
        if (ToastCompat.isSdkAtLeast(Build.VERSION_CODES.Q)) {
            orientation = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.ORIENTATION)
                .let { name ->
                    if (cursor.isNull(name)) null else cursor.getInt(name)
                } ?: 0
        }
        // A null duration becomes 0, which in turn forces size to 0 below.
        val duration: Long = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION)
            .let { name ->
                if (cursor.isNull(name)) null else cursor.getLong(name)
            } ?: 0L
        // Size is resolved only when duration is positive: first the SIZE column if above 0,
        // otherwise the length read through the content resolver, otherwise 0; any exception from
        // that read is swallowed and also ends at 0. Example: duration 5000 with SIZE 0 queries
        // ContentLengthReader, while duration 0 skips both and yields 0.
        val size: Long =
            if (duration > 0) {
                cursor
                    .getColumnIndexOrThrow(MediaStore.Video.Media.SIZE)
                    .let { idx -> if (cursor.isNull(idx)) null else cursor.getLong(idx) }
                    ?.takeIf { it > 0 }
                    ?: (
                        try {
                            ContentLengthReader.readContentLength(
                                context.contentResolver,
                                contentUri,
                            )
                        } catch (e: Exception) {
                            null
                        }
                    )
                    ?: 0L
            } else {
                0L
            }
        val language = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.LANGUAGE)
            .let { idx -> if (cursor.isNull(idx)) null else cursor.getString(idx) }
        val tags = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.TAGS)
            .let { idx -> if (cursor.isNull(idx)) null else cursor.getString(idx) }
        // The first path becomes absoluteFile and the second relativeFile in the result.
        val (file, thumbnail) = cursor.resolveFilePaths(context, contentUri)

        // Null text columns become empty strings and missing width or height becomes 0, so these
        // fields of the result hold no nulls.
        return LocalVideo(
            mediaStoreId = id,
            uri = contentUri,
            isSample = false,
            title = title.orEmpty(),
            size = size,
            mimeType = mimeType.orEmpty(),
            absoluteFile = file,
            relativeFile = thumbnail,
            addedDate = dateAdded,
            modifiedDate = dateModified,
            description = description.orEmpty(),
            width = width ?: 0,
            height = height ?: 0,
            orientation = orientation,
            duration = duration,
            language = language.orEmpty(),
            tags = tags.orEmpty(),
        )
    }

    /**
     * Builds videos only from the request's sample list, dropping samples that are not
     * SampleLocalMediaFile.Video; no cursor is read, and with no video samples the result is an
     * empty list.
     */
    override fun getCollectionFiles(
        context: Context,
        request: LocalMediaFileRequest,
    ): List<LocalMediaFile> {
        val videoList = request.sampleMediaFileList
            .filterIsInstance<SampleLocalMediaFile.Video>()

        return videoList.nullIfEmpty()?.map { video ->
            video.run {
                // Samples get id 0 and isSample true, getBaseDirectory() for both file fields,
                // getEpochDate() for both dates, and empty language and tags, since the sample
                // carries none of these.
                LocalVideo(
                    mediaStoreId = 0,
                    uri = uri,
                    isSample = true,
                    title = title,
                    size = size,
                    mimeType = mimeType,
                    absoluteFile = getBaseDirectory(),
                    relativeFile = getBaseDirectory(),
                    addedDate = getEpochDate(),
                    modifiedDate = getEpochDate(),
                    description = description,
                    width = width,
                    height = height,
                    orientation = orientation,
                    duration = duration,
                    language = "",
                    tags = "",
                )
            }
        } ?: emptyList()
    }
}
