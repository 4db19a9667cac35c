package download

import android.content.Context
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.galdafen.droid.common.network.data.Status
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.NetworkState

/**
 * Downloads remote media into local files for the picker, one application-wide instance.
 * [statusLiveData] holds the outcome of the latest download.
 */
class UriDownloader private constructor(context: Context) {
    private val resolver = context.contentResolver
    private val status = MutableLiveData<NetworkState>()

    /** The outcome of the latest download; unset before the first one ends. */
    val statusLiveData: LiveData<NetworkState> = status

    /**
     * Copies [input] (http(s), or any uri the content resolver opens) into [output]. Returns
     * Status.Success with [output], or Status.Failed with the cause.
     */
    suspend fun download(input: Uri, output: Uri): NetworkState = withContext(Dispatchers.IO) {
        val result: NetworkState = try {
            val source = if (input.scheme == "http" || input.scheme == "https") {
                URL(input.toString()).openStream()
            } else {
                resolver.openInputStream(input)
            } ?: throw java.io.FileNotFoundException("No content for $input")
            val sink = resolver.openOutputStream(output)
                ?: throw java.io.FileNotFoundException("Can not write $output")
            source.use { from -> sink.use { to -> from.copyTo(to) } }
            Status.Success(output)
        } catch (e: Exception) {
            Status.Failed(e)
        }
        status.postValue(result)
        result
    }

    companion object {
        @Volatile
        private var instance: UriDownloader? = null

        @JvmStatic
        fun getInstance(context: Context): UriDownloader =
            instance ?: synchronized(this) {
                instance ?: UriDownloader(context.applicationContext).also { instance = it }
            }
    }
}
