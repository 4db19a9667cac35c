package app.util

import java.io.InputStream
import java.io.OutputStream

/**
 * Stream helpers; the caller opens and closes both streams.
 */
object StreamUtils {
    /** Copies everything left in [input] to [output] and returns the number of bytes copied. */
    @JvmStatic
    fun copy(input: InputStream, output: OutputStream): Long = input.copyTo(output)
}
