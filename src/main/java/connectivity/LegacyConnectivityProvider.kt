/*
 * Reports connectivity from the platform's connectivity broadcast. subscribe and unsubscribe
 * register and unregister the receiver, each broadcast becomes a state handed to the listeners
 * through dispatchChange, and getNetworkState reads the active network info on demand.
 */
package connectivity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager

/** Watches connectivity through the connectivity broadcast (below API 24). */
@Suppress("DEPRECATION")
class LegacyConnectivityProvider(
    private val context: Context,
    private val cm: ConnectivityManager
) : ObservableConnectivityProvider() {

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // The broadcast's own "no connectivity" extra wins over the active network's state.
            val state = if (intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false)) {
                NetworkState.NotConnected
            } else {
                getNetworkState()
            }
            dispatchChange(state)
        }
    }

    override fun subscribe() {
        // The base class's updateSubscription calls this and unsubscribe behind its subscribed
        // flag, so that path registers the receiver only once.
        context.registerReceiver(receiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
    }

    override fun unsubscribe() {
        context.unregisterReceiver(receiver)
    }

    /**
     * A network that is still connecting already counts as Connected, and this state carries no
     * capabilities.
     */
    override fun getNetworkState(): NetworkState =
        if (cm.activeNetworkInfo?.isConnectedOrConnecting == true) NetworkState.Connected() else NetworkState.NotConnected
}
