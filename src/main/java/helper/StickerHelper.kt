package helper

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import connectivity.NetworkListener

/**
 * Watches the network for a screen ([kind] 1: the sticker picker): while attached, its listener
 * is told each time the default network becomes available, so the screen can fetch what it could
 * not fetch offline.
 */
class StickerHelper(private val kind: Int) {
    private var callback: ConnectivityManager.NetworkCallback? = null

    fun attach(context: Context, listener: NetworkListener) {
        check(kind == 1) { "StickerHelper($kind) watches no network" }
        // A second attach replaces the first, so one screen never holds two callbacks.
        detach(context)
        val networkCallback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) = listener.onNetworkAvailable(network)
        }
        connectivity(context).registerDefaultNetworkCallback(networkCallback)
        callback = networkCallback
    }

    fun detach(context: Context) {
        val networkCallback = callback ?: return
        callback = null
        connectivity(context).unregisterNetworkCallback(networkCallback)
    }

    private fun connectivity(context: Context) =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
}
