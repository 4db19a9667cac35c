// Stand-in for Media3's network type observer (androidx.media3.common.util.NetworkTypeObserver)
// under another name: hands on to it.
package mediautil

import android.content.Context
import androidx.media3.common.util.NetworkTypeObserver

class NetworkObserver private constructor(private val observer: NetworkTypeObserver) {
    /** The current network type, one of Media3's C.NETWORK_TYPE_* values. */
    fun networkType(): Int = observer.networkType

    companion object {
        @JvmStatic
        fun getInstance(context: Context): NetworkObserver = NetworkObserver(NetworkTypeObserver.getInstance(context))
    }
}
