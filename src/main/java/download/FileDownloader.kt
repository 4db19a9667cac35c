package download

import android.content.Context
import android.net.Uri
import com.galdafen.droid.common.network.data.Status
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.NetworkState
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

/**
 * Downloads a remote file into a local file Uri, through a partial file in the app's cache.
 */
class FileDownloader private constructor(private val context: Context) {

    /**
     * Downloads [source] (http or https) into [destination] (a file Uri). Returns [Status.Success]
     * with the destination, or [Status.Failed] with the cause; a partly written file is removed.
     */
    suspend fun download(source: Uri, destination: Uri): NetworkState = withContext(Dispatchers.IO) {
        val target = destination.path?.let(::File)
            ?: return@withContext Status.Failed(IOException("Destination is not a file: $destination"))
        val temp = File(context.cacheDir, target.name + ".part")
        try {
            val connection = URL(source.toString()).openConnection() as HttpURLConnection
            try {
                connection.connectTimeout = 15_000
                connection.readTimeout = 30_000
                if (connection.responseCode !in 200..299) {
                    throw IOException("HTTP ${connection.responseCode} for $source")
                }
                connection.inputStream.use { input -> temp.outputStream().use { input.copyTo(it) } }
            } finally {
                connection.disconnect()
            }
            if (!temp.renameTo(target)) {
                temp.copyTo(target, overwrite = true)
                temp.delete()
            }
            Status.Success(Uri.fromFile(target))
        } catch (e: Exception) {
            temp.delete()
            Status.Failed(e)
        }
    }

    companion object {
        @Volatile
        private var instance: FileDownloader? = null

        @JvmStatic
        fun getInstance(context: Context): FileDownloader =
            instance ?: synchronized(this) {
                instance ?: FileDownloader(context.applicationContext ?: context).also { instance = it }
            }
    }
}
