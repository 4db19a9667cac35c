// Stand-in for an image loader's GIF header constants (Coil's DecodeUtils) under another name.
package imaging

import okio.ByteString
import okio.ByteString.Companion.encodeUtf8

object ImageHeaders {
    @JvmField
    val HEADER_PRIMARY: ByteString = "GIF87a".encodeUtf8()

    @JvmField
    val HEADER_SECONDARY: ByteString = "GIF89a".encodeUtf8()
}
