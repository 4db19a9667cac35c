// Stand-in for a file download library's request (not served here) under the name the app gives
// it: downloads [url] into [fileName] in [dirPath] on a thread of its own, through a ".temp" file,
// and tells its listeners on the main thread.
package requests

import android.os.Handler
import android.os.Looper
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import tasks.DraftRecord
import tasks.EditHost
import tasks.ProgressListener

class Subscription(val url: String, val dirPath: String, val fileName: String) {
    /** Hears the bytes received so far against the expected total (-1 when the server gives none). */
    var onProgress: ProgressListener? = null

    /** Hears that [cancel] stopped the download. */
    var onCancel: EditHost? = null

    @Volatile
    private var cancelled = false
    private var worker: Thread? = null
    private val mainHandler = Handler(Looper.getMainLooper())

    /** Starts the download and returns the request's id; [listener] hears the end of it, unless [cancel] came first. */
    fun start(listener: DownloadListener): Int {
        val id = (url + File(dirPath, fileName).path).hashCode()
        worker = Thread({ download(listener) }, "download-$id").also { it.start() }
        return id
    }

    private fun download(listener: DownloadListener) {
        val target = File(dirPath, fileName)
        val temp = File(dirPath, "$fileName.temp")
        try {
            File(dirPath).mkdirs()
            val connection = URL(url).openConnection() as HttpURLConnection
            try {
                connection.connectTimeout = 15_000
                connection.readTimeout = 30_000
                if (connection.responseCode !in 200..299) {
                    throw IOException("HTTP ${connection.responseCode} for $url")
                }
                val total = connection.contentLengthLong
                connection.inputStream.use { input ->
                    temp.outputStream().use { output ->
                        val buffer = ByteArray(8192)
                        var received = 0L
                        while (!cancelled) {
                            val read = input.read(buffer)
                            if (read == -1) break
                            output.write(buffer, 0, read)
                            received += read
                            val progress = DraftRecord(received, total)
                            mainHandler.post { if (!cancelled) onProgress?.onProgress(progress) }
                        }
                    }
                }
            } finally {
                connection.disconnect()
            }
            if (cancelled) {
                temp.delete()
                return
            }
            if (!temp.renameTo(target)) {
                temp.copyTo(target, overwrite = true)
                temp.delete()
            }
            mainHandler.post { if (!cancelled) listener.onDownloadComplete() }
        } catch (e: Exception) {
            temp.delete()
            mainHandler.post { if (!cancelled) listener.onError(e) }
        }
    }

    /** Stops the download, removes the partly written file and tells [onCancel]; a second call does nothing. */
    fun cancel() {
        if (cancelled) return
        cancelled = true
        worker?.interrupt()
        val listener = onCancel
        mainHandler.post { listener?.onCancel() }
    }

    /** Stops the download without telling anyone: its listeners are let go first. */
    fun dispose() {
        onProgress = null
        onCancel = null
        cancel()
    }
}
