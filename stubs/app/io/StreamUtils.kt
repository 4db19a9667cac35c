// Stand-in for an outside library's stream helper under a minified name (app.io.StreamUtils):
// reads a reader to its end.
package app.io

import java.io.Reader

object StreamUtils {
    @JvmStatic
    fun readText(reader: Reader): String = reader.use { it.readText() }
}
