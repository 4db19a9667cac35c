package connectivity

import android.net.NetworkCapabilities

/**
 * What a connectivity provider knows of the network: connected or not, and when connected the
 * capabilities of the active network where the platform gives them.
 */
sealed class NetworkState {
    abstract fun isConnected(): Boolean

    /** A network with internet access; [capabilities] is null where the platform gives none. */
    data class Connected(val capabilities: NetworkCapabilities? = null) : NetworkState() {
        override fun isConnected() = true
    }

    object NotConnected : NetworkState() {
        override fun isConnected() = false
    }
}
