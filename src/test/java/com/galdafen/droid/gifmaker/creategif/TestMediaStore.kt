/*
 * Backs MediaStore in Robolectric tests with an in-memory SQLite database. `install` registers the
 * provider, a primary storage volume and the read permissions, and must run before `put`, because
 * `put` inserts through the content resolver. Each `put` writes the bytes to a file, inserts a row
 * into the images or video table and registers a stream for the new uri. `query` then serves those
 * rows to whatever SQL the caller builds.
 */
package com.galdafen.droid.gifmaker.creategif

import android.Manifest
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.os.Process
import android.os.storage.StorageManager
import android.provider.MediaStore
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.StorageVolumeBuilder
import java.io.File

/**
 * The device's MediaStore for the tests: files put in with [put] are rows of an SQLite table per
 * media kind, queried with the SQL the picker builds; their uris open as streams of their files.
 */
class TestMediaStore : ContentProvider() {
    /**
     * `create(null)` gives an in-memory database, so each provider instance starts empty; both
     * tables share one column set.
     */
    private val db = SQLiteDatabase.create(null).apply {
        for (table in listOf("images", "video")) execSQL(
            "CREATE TABLE $table (_id INTEGER PRIMARY KEY, _data TEXT, _display_name TEXT, relative_path TEXT, " +
                "volume_name TEXT, title TEXT, _size INTEGER, mime_type TEXT, date_added INTEGER, date_modified INTEGER, " +
                "description TEXT, width INTEGER, height INTEGER, orientation INTEGER, duration INTEGER, language TEXT, " +
                "tags TEXT, bucket_id INTEGER, bucket_display_name TEXT)"
        )
    }

    /**
     * For the EXTERNAL_CONTENT_URI forms, e.g. media/external/images/media, the segments are
     * [external, images, media], so index 1 picks "images" or "video".
     */
    private fun table(uri: Uri) = uri.pathSegments[1]

    override fun onCreate() = true

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor {
        // A uri with fewer than three path segments throws here instead of returning a cursor.
        if (uri.pathSegments[2] != "media") return MatrixCursor(arrayOf("_id")) // no thumbnails
        // For .../images/media/5 this is 5; for .../images/media, `toLongOrNull` gives null and
        // every row may match.
        val id = uri.lastPathSegment?.toLongOrNull()
        // Selection "mime_type = ?" with id 5 gives "(mime_type = ?) AND _id = 5"; with neither,
        // the empty string becomes null, which selects all rows.
        val where = listOfNotNull(selection?.let { "($it)" }, id?.let { "_id = $it" }).joinToString(" AND ").ifEmpty { null }
        return db.query(table(uri), projection, where, args, null, null, sort)
    }

    /**
     * `SQLiteDatabase.insert` returns the new row id, or -1 on failure, which is then appended as
     * is.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri =
        ContentUris.withAppendedId(uri, db.insert(table(uri), null, values))

    override fun getType(uri: Uri): String? = null
    /**
     * Updates and deletes change nothing and report zero rows.
     */
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0

    companion object {
        /**
         * Shared by every `put` in the JVM and only ever raised, so each new row sorts after all
         * earlier ones by date.
         */
        private var time = 1_700_000_000L

        /**
         * Registers the store on a primary storage volume (the app's files folder) and grants the
         * app read access to photos and videos.
         */
        fun install() {
            val app = RuntimeEnvironment.getApplication()
            // Every MediaStore uri resolved through the app's content resolver now reaches this
            // provider.
            Robolectric.setupContentProvider(TestMediaStore::class.java, MediaStore.AUTHORITY)
            // The volume's path is `filesDir`, the same folder that `put` writes under.
            shadowOf(app.getSystemService(StorageManager::class.java)).addStorageVolume(
                StorageVolumeBuilder("primary", app.filesDir, "Phone", Process.myUserHandle(), Environment.MEDIA_MOUNTED)
                    .setIsPrimary(true).build()
            )
            shadowOf(app).grantPermissions(
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED,
            )
        }

        /** Writes [bytes] as DCIM/Camera/[name] and puts it in the store, newer than anything put before. */
        fun put(name: String, mime: String, bytes: ByteArray): Uri {
            // Putting a name twice overwrites the file but inserts a second row.
            val file = File(RuntimeEnvironment.getApplication().filesDir, "DCIM/Camera/$name")
            file.parentFile!!.mkdirs()
            file.writeBytes(bytes)
            val values = ContentValues().apply {
                put("_data", file.path); put("_display_name", name); put("relative_path", "DCIM/Camera/")
                put("volume_name", "external_primary"); put("title", name); put("_size", bytes.size)
                put("mime_type", mime); put("date_added", ++time); put("date_modified", time)
                // Size, orientation and duration are fixed values, whatever the bytes hold.
                put("width", 8); put("height", 6); put("orientation", 0); put("duration", 1000)
            }
            // Any mime type starting with "video" goes to the video table; everything else, GIF
            // and PNG included, goes to images.
            val base = if (mime.startsWith("video")) MediaStore.Video.Media.EXTERNAL_CONTENT_URI
            else MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            val resolver = RuntimeEnvironment.getApplication().contentResolver
            // The supplier opens a fresh stream on the file at each `openInputStream`, so a uri
            // can be read more than once.
            return resolver.insert(base, values)!!.also { shadowOf(resolver).registerInputStreamSupplier(it) { file.inputStream() } }
        }

        fun png(): ByteArray = java.io.ByteArrayOutputStream().also {
            // The blank bitmap matches the 8x6 size that `put` records.
            Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
        }.toByteArray()

        /** A 1x1 GIF of three frames. */
        fun gif(): ByteArray {
            val head = intArrayOf(0x47, 0x49, 0x46, 0x38, 0x39, 0x61, 1, 0, 1, 0, 0x80, 0, 0, 0, 0, 0, 0xFF, 0xFF, 0xFF)
            val frame = intArrayOf(0x21, 0xF9, 4, 0, 10, 0, 0, 0, 0x2C, 0, 0, 0, 0, 1, 0, 1, 0, 0, 2, 2, 0x44, 0x01, 0)
            // The header, then three identical frame blocks, then the 0x3B trailer byte.
            return (head.toList() + List(3) { frame.toList() }.flatten() + 0x3B).map { it.toByte() }.toByteArray()
        }
    }
}
