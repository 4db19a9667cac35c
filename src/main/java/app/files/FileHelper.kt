package app.files

import java.io.File

/**
 * File-system helpers.
 */
object FileHelper {
    /**
     * Deletes [file] and, for a folder, everything under it; returns true when nothing of it is left.
     */
    @JvmStatic
    fun deleteRecursive(file: File): Boolean = file.deleteRecursively()
}
