/*
 * Reads local images from MediaStore into LocalImage objects. getFileSource lists the columns to
 * query, createMediaFile turns one cursor row into an image, reading each column by name and
 * substituting defaults for NULLs, and getCollectionFiles builds images from sample entries in a
 * request instead of from a cursor. Permission to read images is checked through the shared image
 * permission request.
 */
package media.provider.local

import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import file.picker.collector.BaseMediaFileCollector
import com.galdafen.droid.common.permission.data.PermissionRequests
import com.galdafen.droid.picker.provider.vendor.local.data.file.LocalMediaFile
import com.galdafen.droid.picker.provider.vendor.local.data.file.image.LocalImage
import com.galdafen.droid.picker.provider.vendor.local.request.file.LocalMediaFileRequest
import com.galdafen.droid.picker.provider.vendor.local.request.file.params.SampleLocalMediaFile
import content.ContentLengthReader
import listutil.nullIfEmpty
import permission.checkPermission
import app.util2.LazyEpoch
import util.getBaseDirectory
import java.util.Date

class LocalImageProvider : BaseMediaFileCollector() {
    /**
     * Every column read by createMediaFile must be listed here, since the by-name readers throw
     * when a column is missing from the cursor.
     */
    override fun getFileSource(): Set<String> = buildSet {
        add(MediaStore.Images.ImageColumns._ID)
        add(MediaStore.Images.ImageColumns.TITLE)
        add(MediaStore.Images.ImageColumns.SIZE)
        add(MediaStore.Images.ImageColumns.MIME_TYPE)
        add(MediaStore.Images.ImageColumns.DATE_ADDED)
        add(MediaStore.Images.ImageColumns.DATE_MODIFIED)
        add(MediaStore.Images.ImageColumns.DESCRIPTION)
        add(MediaStore.Images.ImageColumns.WIDTH)
        add(MediaStore.Images.ImageColumns.HEIGHT)
        add(MediaStore.Images.ImageColumns.ORIENTATION)
    }

    override fun hasMediaPermission(context: Context): Boolean =
        context.checkPermission(PermissionRequests.imagePermission()).isGranted()

    override fun createMediaFile(context: Context, cursor: Cursor, contentUri: Uri): LocalMediaFile {
        // A NULL id becomes 0, which then is appended as the last path segment of the content URI.
        val mediaId = cursor.getLong(MediaStore.Images.ImageColumns._ID) ?: 0L
        val contentUriWithId = ContentUris.withAppendedId(contentUri, mediaId)
        val title = cursor.getString(MediaStore.Images.ImageColumns.TITLE).orEmpty()
        // A size that is NULL, zero or negative is replaced by the length read from the content
        // itself, so SIZE 0 triggers that read.
        val sizeInBytes = cursor.getLong(MediaStore.Images.ImageColumns.SIZE)
            .takeIf { it != null && it > 0 }
            ?: run { ContentLengthReader.readContentLength(context.contentResolver, contentUriWithId) }

        val mimeType = cursor.getString(MediaStore.Images.ImageColumns.MIME_TYPE).orEmpty()
        val desc = cursor.getString(MediaStore.Images.ImageColumns.DESCRIPTION).orEmpty()

        // DATE_ADDED and DATE_MODIFIED hold seconds since the epoch, so they are multiplied by
        // 1000 for Date's milliseconds, e.g. 1700000000 becomes 1700000000000; a NULL falls back
        // to the current time.
        val created = cursor.getLong(MediaStore.Images.ImageColumns.DATE_ADDED)
            ?.let { date -> Date(date * 1000) } ?: Date()
        val updated = cursor.getLong(MediaStore.Images.ImageColumns.DATE_MODIFIED)
            ?.let { date -> Date(date * 1000) } ?: Date()

        // NULL dimensions or orientation become 0.
        val width = cursor.getInt(MediaStore.Images.ImageColumns.WIDTH) ?: 0
        val height = cursor.getInt(MediaStore.Images.ImageColumns.HEIGHT) ?: 0
        val orientation = cursor.getInt(MediaStore.Images.ImageColumns.ORIENTATION) ?: 0

        val paths = cursor.resolveFilePaths(context, contentUriWithId)
        // The third argument is false for cursor rows and true for sample entries.
        return LocalImage(
            mediaId,
            contentUriWithId,
            false,
            title,
            sizeInBytes,
            mimeType,
            paths.file,
            paths.thumbnail,
            created,
            updated,
            desc,
            width,
            height,
            orientation
        )
    }

    /**
     * Only image samples are kept; each gets id 0, the base directory as both file and thumbnail
     * path and the lazy epoch date for both timestamps. A request with no image samples yields an
     * empty list.
     */
    override fun getCollectionFiles(context: Context, request: LocalMediaFileRequest): List<LocalMediaFile> =
        request.sampleMediaFileList
            .filterIsInstance<SampleLocalMediaFile.Image>()
            .nullIfEmpty()?.map { file ->
                LocalImage(
                    0L,
                    file.uri,
                    true,
                    file.title,
                    file.size,
                    file.mimeType,
                    getBaseDirectory(),
                    getBaseDirectory(),
                    LazyEpoch.getEpochDate(),
                    LazyEpoch.getEpochDate(),
                    file.description,
                    file.width,
                    file.height,
                    file.orientation
                )
            } ?: emptyList()
}

// Column readers by name; a SQL NULL becomes null.
private fun Cursor.getLong(columnName: String): Long? =
    getColumnIndexOrThrow(columnName).let { index -> if (isNull(index)) null else getLong(index) }

private fun Cursor.getInt(columnName: String): Int? =
    getColumnIndexOrThrow(columnName).let { index -> if (isNull(index)) null else getInt(index) }

private fun Cursor.getString(columnName: String): String? =
    getColumnIndexOrThrow(columnName).let { index -> if (isNull(index)) null else getString(index) }
