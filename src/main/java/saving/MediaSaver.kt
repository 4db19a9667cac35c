/*
 * Copies an exported file into the shared media store and hands the new entry's uri, or null, to
 * the callback. save wraps insert and turns I/O and permission failures into a null result. insert
 * creates the entry with its name, type and, from API 29, its folder, then streams the file into
 * it.
 */
package saving

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import app.export.ExportFormat
import callback.SaveCallback
import java.io.File
import java.io.IOException

/** Saves exported files to the shared media store: GIFs with the pictures, MP4s with the movies. */
object MediaSaver {
    @JvmStatic
    fun save(context: Context, file: File, format: ExportFormat, callback: SaveCallback?) {
        val uri = try {
            insert(context, file, format)
        } catch (e: IOException) {
            null
        } catch (e: SecurityException) {
            null
        }
        // Null tells the callback nothing was saved; exceptions of other types pass up without
        // reaching the callback.
        callback?.onSaved(uri)
    }

    private fun insert(context: Context, file: File, format: ExportFormat): Uri? {
        val isVideo = format == ExportFormat.MP4
        val values = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, file.name)
            put(MediaStore.MediaColumns.MIME_TYPE, if (isVideo) "video/mp4" else "image/gif")
            if (Build.VERSION.SDK_INT >= 29) {
                put(MediaStore.MediaColumns.RELATIVE_PATH, if (isVideo) Environment.DIRECTORY_MOVIES else Environment.DIRECTORY_PICTURES)
            }
        }
        val collection = if (isVideo) MediaStore.Video.Media.EXTERNAL_CONTENT_URI else MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val resolver = context.contentResolver
        // A null insert means the store made no entry, so there is nothing to remove.
        val uri = resolver.insert(collection, values) ?: return null
        val output = resolver.openOutputStream(uri)
        if (output == null) {
            resolver.delete(uri, null, null)
            return null
        }
        try {
            output.use { out -> file.inputStream().use { it.copyTo(out) } }
        } catch (e: IOException) {
            // Deleting before rethrowing keeps a half-written entry out of the store; save then
            // maps the rethrown error to null.
            resolver.delete(uri, null, null)
            throw e
        }
        return uri
    }
}
