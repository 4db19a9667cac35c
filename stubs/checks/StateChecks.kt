// Stand-in for Glide's Preconditions and ImageHeaderParserUtils under a minified name: state checks
// and asking a list of header parsers in turn.
package checks

import com.bumptech.glide.load.ImageHeaderParser.ImageType
import decode.HeaderParser
import pool.ByteArrayCache
import java.io.InputStream

object StateChecks {
    /** Bytes that a parser may read ahead before the stream is reset. */
    private const val MARK_READ_LIMIT = 5 * 1024 * 1024

    @JvmStatic
    fun checkState(expression: Boolean, message: String) {
        if (!expression) throw IllegalStateException(message)
    }

    /** The first known orientation any parser reads, or -1. */
    @JvmStatic
    fun readOrientation(parsers: List<HeaderParser>, stream: InputStream, arrayCache: ByteArrayCache): Int {
        stream.mark(MARK_READ_LIMIT)
        for (parser in parsers) {
            val orientation = try {
                parser.getOrientation(stream, arrayCache)
            } finally {
                stream.reset()
            }
            if (orientation != -1) return orientation
        }
        return -1
    }

    /** The first known type any parser reads, or UNKNOWN. */
    @JvmStatic
    fun readType(parsers: List<HeaderParser>, stream: InputStream, arrayCache: ByteArrayCache): ImageType {
        stream.mark(MARK_READ_LIMIT)
        for (parser in parsers) {
            val type = try {
                parser.getType(stream)
            } finally {
                stream.reset()
            }
            if (type != ImageType.UNKNOWN) return type
        }
        return ImageType.UNKNOWN
    }
}
