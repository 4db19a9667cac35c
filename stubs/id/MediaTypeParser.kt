// Stand-in for OkHttp's MediaType parser (MediaType.get / toMediaType) under a renamed name; it
// hands on to the served okhttp3.MediaType.
package id

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType

object MediaTypeParser {
    /** Parses [mediaType]; a malformed one throws IllegalArgumentException. */
    fun parse(mediaType: String): MediaType = mediaType.toMediaType()
}
