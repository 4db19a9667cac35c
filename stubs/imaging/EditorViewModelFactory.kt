// Stand-in for an image loader's system callbacks (network observer) under a minified name: tracks
// whether the device is online once it has been started.
package imaging

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities

class EditorViewModelFactory(context: Context) {
    private val connectivity = context.getSystemService(ConnectivityManager::class.java)
    private var started = false

    @JvmField
    var online = true

    /** Starts observing the network, once, and reads the present state. */
    @Synchronized
    fun ensureActive() {
        if (started || connectivity == null) return
        started = true
        online = isOnline()
        connectivity.registerDefaultNetworkCallback(object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) = update()

            override fun onLost(network: Network) = update()
        })
    }

    private fun update() {
        synchronized(this) { online = isOnline() }
    }

    private fun isOnline(): Boolean {
        val capabilities = connectivity?.getNetworkCapabilities(connectivity.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }
}
