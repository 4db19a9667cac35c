package connectivity

/** Answers the current network state. */
interface ConnectivityProvider {
    fun getNetworkState(): NetworkState
}
