package network

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * Follows whether the device has a network that reaches the internet; one per application,
 * registered with the system on first use.
 */
class NetworkMonitor private constructor(context: Context) {
    private val connectivityManager = context.getSystemService(ConnectivityManager::class.java)
    private val connected = MutableLiveData<Boolean>()

    /** Whether the device is online now; null until the first answer. */
    val isConnected: LiveData<Boolean> = connected

    init {
        connected.postValue(currentlyConnected())
        connectivityManager?.registerDefaultNetworkCallback(object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                connected.postValue(true)
            }

            override fun onLost(network: Network) {
                connected.postValue(currentlyConnected())
            }
        })
    }

    private fun currentlyConnected(): Boolean {
        val manager = connectivityManager ?: return false
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    companion object {
        @Volatile
        private var instance: NetworkMonitor? = null

        @JvmStatic
        fun getInstance(context: Context): NetworkMonitor =
            instance ?: synchronized(this) {
                instance ?: NetworkMonitor(context.applicationContext).also { instance = it }
            }
    }
}

/** The application's network monitor. */
val Context.requireNetworkMonitor: NetworkMonitor
    get() = NetworkMonitor.getInstance(this)
