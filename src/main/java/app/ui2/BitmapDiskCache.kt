package app.ui2

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.media.ImageType
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

/**
 * Keeps bitmaps as files in one directory, each named by an integer id. nextId picks a new id from
 * the existing file names, and writeBitmap compresses a bitmap into the file for that id.
 * readBitmap and get decode the file for a key, and deleteByIds removes files. Nothing
 * synchronizes these calls.
 */
class BitmapDiskCache(directory: String) {
    private val directory: File = File(directory)

    fun deleteByIds(ids: IntArray) {
        val names = Array(ids.size) { ids[it].toString() }
        for (id in names) {
            val file = fileFor(id)
            file.delete()
        }
    }

    /**
     * Returns one more than the largest numeric file name. For example, files "0", "3" and "x"
     * give 4, because "x" fails to parse and is skipped. A missing or empty directory gives 0.
     */
    fun nextId(): Int {
        var currentMax = -1
        // listFiles returns null when the directory does not exist or cannot be read, and that
        // case leaves the maximum at -1.
        val files = directory.listFiles()
        if (files != null) {
            for (file in files) {
                try {
                    val name = file.name
                    val id = Integer.parseInt(name)
                    if (currentMax < id)
                        currentMax = id
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        ++currentMax
        return currentMax
    }

    /**
     * Returns null when the file is missing or cannot be opened, because that raises an
     * IOException, or when BitmapFactory cannot decode the data.
     */
    fun readBitmap(key: String): Bitmap? {
        var stream: InputStream? = null
        var frame: Bitmap? = null
        try {
            val file = fileFor(key)
            stream = FileInputStream(file)
            frame = BitmapFactory.decodeStream(stream)
        } catch (e: IOException) {
            e.printStackTrace()
        }
        // The stream is closed separately, so it is also closed after a failed decode.
        if (stream != null) {
            try {
                stream.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return frame
    }

    private fun fileFor(key: String) = File(directory, key)

    /**
     * Writes a PNG only when PNG is requested and the bitmap has an alpha channel. Otherwise it
     * writes a JPEG, always at quality 100. Any existing file for the id is overwritten.
     */
    fun writeBitmap(id: Int, frame: Bitmap, desiredImageType: ImageType) {
        val stringId = id.toString()
        try {
            val f = fileFor(stringId)
            FileOutputStream(f).use { stream ->
                frame.compress(
                    if (desiredImageType == ImageType.PNG && frame.hasAlpha()) Bitmap.CompressFormat.PNG
                    else Bitmap.CompressFormat.JPEG,
                    100,
                    stream
                )
                // On a failure the error is dropped.
            }
        } catch (ignore: Exception) {
        }
    }

    /** The bitmap stored under [key], or null when there is none. */
    fun get(key: String): Bitmap? = readBitmap(key)
    /** The file that holds the entry [key] (it may not exist). */
    fun getFile(key: String): File = fileFor(key)
}
