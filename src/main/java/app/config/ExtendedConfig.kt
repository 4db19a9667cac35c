package app.config

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import app.ui2.NetworkListener

/**
 * Role 1: keeps one default-network callback per screen, registered from onCreate and released
 * in onDestroy, and forwards each network that comes or goes to the screen's [NetworkListener].
 */
class ExtendedConfig(private val kind: Int) {
    private var callback: ConnectivityManager.NetworkCallback? = null

    fun register(context: Context, listener: NetworkListener) {
        check(kind == 1) { "ExtendedConfig($kind) holds no network callback" }
        // A second register replaces the first, so one screen never holds two callbacks.
        unregister(context)
        val networkCallback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) = listener.onNetworkChanged(network)
            override fun onLost(network: Network) = listener.onNetworkChanged(network)
        }
        connectivity(context).registerDefaultNetworkCallback(networkCallback)
        callback = networkCallback
    }

    fun unregister(context: Context) {
        val networkCallback = callback ?: return
        callback = null
        connectivity(context).unregisterNetworkCallback(networkCallback)
    }

    private fun connectivity(context: Context) =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
}
