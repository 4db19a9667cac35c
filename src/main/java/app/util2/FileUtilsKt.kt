/*
 * buildFile runs a block on a joiner that uses the platform path separator and turns the joined
 * string into a File.
 */
package app.util2

import java.io.File
import text.join.ListJoiner

private val baseDirLazy = lazy(DefaultValueSupplier.emptyFile)

inline fun buildFile(
    action: ListJoiner.() -> Unit
): File {
    val separator = File.separator
    val joiner = ListJoiner(separator)
    joiner.action()
    val path = joiner.toString()
    return File(path)
}

val baseDirectory: File
    get() = baseDirLazy.value as File

fun String.toFile(): File {
    return File(this)
}
