package app.ui2

import android.net.Network

/**
 * Told when the default network becomes available or is lost.
 */
interface NetworkListener {
    fun onNetworkChanged(network: Network)
}
