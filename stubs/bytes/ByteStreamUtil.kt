// Stand-in for Guava's ByteStreams under a minified name: toByteArray reads a stream to its end
// (handing on to com.google.common.io.ByteStreams).
package bytes

import com.google.common.io.ByteStreams
import java.io.InputStream

object ByteStreamUtil {
    @JvmStatic
    fun toByteArray(input: InputStream): ByteArray = ByteStreams.toByteArray(input)
}
