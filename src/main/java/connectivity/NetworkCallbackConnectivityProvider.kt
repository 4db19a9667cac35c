/*
 * Reports the default network's connectivity through a ConnectivityManager callback. subscribe
 * registers it, capability changes and loss become states handed to the listeners, and
 * getNetworkState reads the active network's capabilities on demand. Both paths judge a network by
 * the same internet-capability check in stateOf.
 */
package connectivity

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Build
import androidx.annotation.RequiresApi

/** Watches the default network through a network callback (API 24 and above). */
@RequiresApi(Build.VERSION_CODES.N)
class NetworkCallbackConnectivityProvider(private val cm: ConnectivityManager) : ObservableConnectivityProvider() {

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onCapabilitiesChanged(network: Network, capabilities: NetworkCapabilities) {
            // Each capability update is dispatched even when the resulting state is unchanged, so
            // listeners can receive repeated Connected states.
            dispatchChange(stateOf(capabilities))
        }

        override fun onLost(network: Network) {
            dispatchChange(NetworkState.NotConnected)
        }
    }

    override fun subscribe() {
        cm.registerDefaultNetworkCallback(networkCallback)
    }

    override fun unsubscribe() {
        cm.unregisterNetworkCallback(networkCallback)
    }

    override fun getNetworkState(): NetworkState {
        val capabilities = cm.getNetworkCapabilities(cm.activeNetwork)
        // No active network, or no capabilities for it, counts as NotConnected.
        return if (capabilities != null) stateOf(capabilities) else NetworkState.NotConnected
    }

    private fun stateOf(capabilities: NetworkCapabilities): NetworkState =
        if (capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) NetworkState.Connected(capabilities)
        else NetworkState.NotConnected
}
