package app.media6

import appcontext.AppContextHolder
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.security.MessageDigest

/**
 * The disk cache of downloaded animations, chosen by [kind] (6: the animation cache in the app's
 * cache folder). A download is first written to a temp file, which is renamed to its final name
 * once it has parsed.
 */
class FileCacheHelper(private val kind: Int) {
    /** The cache folder, made when missing. */
    fun cacheDir(): File {
        val dir = when (kind) {
            6 -> File(AppContextHolder.context().cacheDir, "lottie_network_cache")
            else -> throw IllegalStateException("No file cache of kind $kind")
        }
        if (!dir.isDirectory) dir.mkdirs()
        return dir
    }

    /** Writes [stream] to the temp file of [url] in [format] and returns that file. */
    fun writeTempFile(url: String, stream: InputStream, format: AnimationFormat): File {
        val file = File(cacheDir(), fileNameFor(url, format, true))
        stream.use { input -> FileOutputStream(file).use { output -> input.copyTo(output) } }
        return file
    }

    companion object {
        /**
         * The file name of [url]'s download: its word characters (or their MD5 when too long for a
         * file name) and the format's extension, the temp one when [isTemp].
         */
        @JvmStatic
        fun fileNameFor(url: String, format: AnimationFormat, isTemp: Boolean): String {
            val extension = if (isTemp) format.tempExtension() else format.extension
            var key = url.replace(Regex("\\W+"), "")
            val maxLength = 242 - extension.length
            if (key.length > maxLength) {
                key = MessageDigest.getInstance("MD5").digest(key.toByteArray())
                    .joinToString("") { "%02x".format(it) }
            }
            return "lottie_cache_$key$extension"
        }
    }
}
