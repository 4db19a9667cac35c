package app.tasks2

import com.galdafen.droid.gifmaker.aiGifGenerator.result.ResultLoader
import files.FileUtil
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.util.zip.ZipInputStream

/**
 * Extracts zipFile into targetDir. The archive is always deleted afterwards, and the result is
 * always posted to the UI thread through DeferredTask mode 0.
 */
fun unzipTask(zipFile: File, targetDir: File, loader: ResultLoader) {
    var zis: ZipInputStream? = null
    var success = false

    try {
        zis = ZipInputStream(BufferedInputStream(FileInputStream(zipFile)))

        val buffer = ByteArray(8192)
        // Canonical paths resolve ".." and symlinks, so the check below compares real locations.
        val targetPath = targetDir.canonicalPath
        while (true) {
            val entry = zis.nextEntry ?: break
            val outFile = File(targetDir, entry.name)

            // Reject entries that would land outside the target directory
            val outPath = outFile.canonicalPath
            // The separator is appended so that a sibling such as "/out2" is not treated as inside
            // "/out".
            if (outPath != targetPath && !outPath.startsWith(targetPath + File.separator)) {
                throw IOException("Entry outside target directory: " + entry.name)
            }

            // Directory entries create themselves. File entries need their parent created, because
            // an archive may omit directory entries.
            val parent: File = if (entry.isDirectory) outFile else outFile.parentFile

            // Checking isDirectory first means an existing directory is accepted even though
            // mkdirs would return false for it.
            if (!parent.isDirectory && !parent.mkdirs()) {
                throw FileNotFoundException("Failed to ensure directory: " + parent.absolutePath)
            }

            if (!entry.isDirectory) {
                // Write the file in buffered chunks using use{} to automatically close.
                FileOutputStream(outFile).use { fos ->
                    var count: Int
                    // read returns -1 at the end of the current entry, not at the end of the
                    // archive.
                    while (zis.read(buffer).also { count = it } != -1) {
                        fos.write(buffer, 0, count)
                    }
                }

                // Preserve the entry's modification time
                val t = entry.time
                // time is -1 when unknown, so only positive values are applied.
                if (t > 0) outFile.setLastModified(t)
            }
        }
        // Any IOException, including a rejected entry path, skips this line and leaves success
        // false.
        success = true // all good
    } catch (e: IOException) {
        // success stays false
    } finally {
        try {
            zis?.close()
        } catch (_: IOException) {
        } // ignore close errors
    }

    // Remove the archive
    zipFile.delete()

    if (!success) {
        // If unpack failed, ensure we clean up partial output
        FileUtil.deleteRecursively(targetDir)
    }

    // The callback touches views and preferences, so it is posted to the UI thread.
    loader.activity.runOnUiThread(DeferredTask(
        success, loader,  targetDir
    ))
}
