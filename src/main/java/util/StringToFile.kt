package util

import java.io.File

/**
 * The file at this path.
 */
fun String.toFile(): File = File(this)
