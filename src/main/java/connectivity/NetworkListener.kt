package connectivity

import android.net.Network

/** Told when a network becomes available. */
interface NetworkListener {
    fun onNetworkAvailable(network: Network)
}
