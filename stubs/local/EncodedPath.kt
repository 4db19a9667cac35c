// Stand-in for Firestore's path encoding for SQLite (local.EncodedPath), not served here: each
// segment followed by \u0001\u0001, with \u0000 and \u0001 escaped, so encoded paths sort as paths do.
package local

import model.ResourcePath

object EncodedPath {
    private const val ESCAPE = '\u0001'
    private const val SEPARATOR = '\u0001'
    private const val NULL_ESCAPE = '\u0010'
    private const val ESCAPE_ESCAPE = '\u0011'

    @JvmStatic
    fun encode(path: ResourcePath): String {
        val builder = StringBuilder()
        for (segment in path.segments) {
            for (c in segment) {
                when (c) {
                    '\u0000' -> builder.append(ESCAPE).append(NULL_ESCAPE)
                    ESCAPE -> builder.append(ESCAPE).append(ESCAPE_ESCAPE)
                    else -> builder.append(c)
                }
            }
            builder.append(ESCAPE).append(SEPARATOR)
        }
        return builder.toString()
    }

    @JvmStatic
    fun decode(encoded: String): ResourcePath {
        val segments = ArrayList<String>()
        val segment = StringBuilder()
        var i = 0
        while (i < encoded.length) {
            val c = encoded[i]
            if (c == ESCAPE && i + 1 < encoded.length) {
                when (encoded[i + 1]) {
                    SEPARATOR -> { segments.add(segment.toString()); segment.setLength(0) }
                    NULL_ESCAPE -> segment.append('\u0000')
                    ESCAPE_ESCAPE -> segment.append(ESCAPE)
                    else -> throw IllegalArgumentException("Invalid encoded resource path: \"$encoded\"")
                }
                i += 2
            } else {
                segment.append(c)
                i++
            }
        }
        // Text after the last separator is dropped here, so segment a, separator, then b decodes
        // to the one segment a, while Firestore's decoder throws IllegalArgumentException for a
        // path not ending in a separator.
        return ResourcePath(segments)
    }
}
