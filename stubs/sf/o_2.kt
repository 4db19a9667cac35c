// Stand-in for the minified file helpers of kotlin.io (FilesKt) under the name sf.o: hands on to
// kotlin.io's resolve and deleteRecursively.
package sf

import java.io.File

object o_2 {
    /** [parent] resolved against [child], as kotlin.io's File.resolve. */
    @JvmStatic
    fun g(parent: File, child: String): File = parent.resolve(child)

    /** Deletes [file] with everything under it, as kotlin.io's File.deleteRecursively. */
    @JvmStatic
    fun f(file: File): Boolean = file.deleteRecursively()
}
