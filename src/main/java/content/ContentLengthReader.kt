package content

import android.content.ContentResolver
import android.content.res.AssetFileDescriptor
import android.net.Uri
import java.io.FileNotFoundException

/**
 * Reads how many bytes a content uri holds through the resolver, without reading the content.
 */
object ContentLengthReader {

    /** Whether the resolver can open [uri]'s content at all. */
    fun exists(resolver: ContentResolver, uri: Uri): Boolean =
        try {
            resolver.openAssetFileDescriptor(uri, "r")?.use { true } ?: false
        } catch (e: FileNotFoundException) {
            false
        } catch (e: SecurityException) {
            false
        }

    /**
     * The length the provider declares for [uri]'s content; when it declares none the content is
     * counted through. Throws FileNotFoundException when it can't be opened.
     */
    fun readContentLength(resolver: ContentResolver, uri: Uri): Long {
        val declared = resolver.openAssetFileDescriptor(uri, "r")?.use { it.length }
            ?: throw FileNotFoundException("No content for $uri")
        if (declared != AssetFileDescriptor.UNKNOWN_LENGTH) return declared
        return resolver.openInputStream(uri)?.use { input ->
            val buffer = ByteArray(8192)
            var total = 0L
            while (true) {
                val read = input.read(buffer)
                if (read < 0) break
                total += read
            }
            total
        } ?: throw FileNotFoundException("No content for $uri")
    }

    /** [readContentLength], or -1 when the content can't be read. */
    fun length(resolver: ContentResolver, uri: Uri): Long =
        try {
            readContentLength(resolver, uri)
        } catch (e: Exception) {
            -1L
        }
}
