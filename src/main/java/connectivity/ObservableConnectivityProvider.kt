package connectivity

import android.os.Handler
import android.os.Looper

/**
 * A connectivity provider that listeners can watch. It listens to the platform only while it has
 * listeners: [updateSubscription] subscribes when the first listener came and unsubscribes when the
 * last one left. Changes reach the listeners on the main thread.
 */
abstract class ObservableConnectivityProvider : ConnectivityProvider {
    val listeners = mutableSetOf<ConnectivityListener>()
    private var subscribed = false
    private val handler = Handler(Looper.getMainLooper())

    fun addListener(listener: ConnectivityListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: ConnectivityListener) {
        listeners.remove(listener)
    }

    /** Subscribes to platform changes while listeners are registered, unsubscribes when none are. */
    fun updateSubscription() {
        if (listeners.isNotEmpty() && !subscribed) {
            subscribe()
            subscribed = true
        } else if (listeners.isEmpty() && subscribed) {
            unsubscribe()
            subscribed = false
        }
    }

    /** Hands [state] to every listener on the main thread. */
    protected fun dispatchChange(state: NetworkState) {
        handler.post {
            for (listener in listeners.toList()) listener.onStateChange(state)
        }
    }

    protected abstract fun subscribe()

    protected abstract fun unsubscribe()
}
