// Stand-in for the billing library's process-wide state (billingcore.SurpriseTextsPrefsType): the
// one instance holds whether billing was set up, its configuration, and the network watcher that
// tells [NetworkConfig.networkStateCallback] when the device goes on or off line.
package billingcore

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import network.NetworkConnectionCallback

class SurpriseTextsPrefsType private constructor() {
    @Volatile
    var analyticsInitialized = false

    @Volatile
    var shareSettings: BillingConfig? = null

    val networkConfig = NetworkConfig()

    class NetworkConfig : ConnectivityManager.NetworkCallback() {
        var networkStateCallback: NetworkConnectionCallback? = null

        /** Networks that reach the internet. */
        val request: NetworkRequest =
            NetworkRequest.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build()

        override fun onAvailable(network: Network) {
            networkStateCallback?.invoke(true)
        }

        override fun onLost(network: Network) {
            networkStateCallback?.invoke(false)
        }
    }

    companion object {
        @JvmStatic
        val instance: SurpriseTextsPrefsType by lazy { SurpriseTextsPrefsType() }
    }
}
