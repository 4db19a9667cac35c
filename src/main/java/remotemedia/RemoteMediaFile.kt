package remotemedia

import android.content.Context
import android.net.Uri
import android.webkit.MimeTypeMap
import com.galdafen.droid.picker.provider.media.MediaFile
import com.galdafen.droid.picker.ui.fragment.utils.download.DownloadedUri
import java.io.File
import java.net.URL
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * A media file that lives outside the device: clicking it in the picker first downloads it into
 * the session's download folder.
 */
abstract class RemoteMediaFile(
    id: UUID,
    accentColor: Int,
    uri: Uri,
    mimeType: String,
    isSample: Boolean
) : MediaFile(id, accentColor, uri, mimeType, isSample) {

    /**
     * Copies the media into a new file of [directory]; null when it cannot be read. Http(s) uris
     * are fetched over the network, others are read through the content resolver.
     */
    suspend fun download(context: Context, directory: File): DownloadedUri? = withContext(Dispatchers.IO) {
        val extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType)
        val name = UUID.randomUUID().toString() + if (extension != null) ".$extension" else ""
        val output = File(directory, name)
        try {
            directory.mkdirs()
            val input = if (uri.scheme == "http" || uri.scheme == "https") {
                URL(uri.toString()).openStream()
            } else {
                context.contentResolver.openInputStream(uri)
            } ?: return@withContext null
            input.use { source -> output.outputStream().use { source.copyTo(it) } }
            DownloadedUri(uri, Uri.fromFile(output), output)
        } catch (e: Exception) {
            output.delete()
            null
        }
    }
}
