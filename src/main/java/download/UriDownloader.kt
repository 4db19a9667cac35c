package download

import android.content.Context
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.galdafen.droid.common.network.data.Status
import java.net.URL
import java.util.concurrent.atomic.AtomicInteger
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
        running.incrementAndGet()
        idle.postValue(false)
        val result: NetworkState = try {
            val source = if (input.scheme == "http" || input.scheme == "https") {
                URL(input.toString()).openStream()
            } else {
                resolver.openInputStream(input)
            } ?: throw java.io.FileNotFoundException("No content for $input")
            source.use { from ->
                val sink = resolver.openOutputStream(output)
                    ?: throw java.io.FileNotFoundException("Can not write $output")
                sink.use { to -> from.copyTo(to) }
            }
            Status.Success(output)
        } catch (e: Exception) {
            Status.Failed(e)
        } finally {
            idle.postValue(running.decrementAndGet() == 0)
        }
        status.postValue(result)
        result
    }

    private val running = AtomicInteger(0)
    private val idle = MutableLiveData(true)

    /**
     * True while no download runs, so media is fetched only as it is asked for (lazily); false
     * while a download is going on, whose own end updates its item.
     */
    val lazyOnly: LiveData<Boolean> = idle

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
