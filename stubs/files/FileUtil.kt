// Stand-in for a minified library file helper (recursive delete) under another name.
package files

import java.io.File

object FileUtil {
    /** Deletes [file] and, for a folder, everything inside it, children first; true when all went. */
    @JvmStatic
    fun deleteRecursively(file: File): Boolean = file.deleteRecursively()
}
