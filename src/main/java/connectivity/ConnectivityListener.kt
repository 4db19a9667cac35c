package connectivity

/** Told of every change of the network state, on the main thread. */
interface ConnectivityListener {
    fun onStateChange(state: NetworkState)
}
