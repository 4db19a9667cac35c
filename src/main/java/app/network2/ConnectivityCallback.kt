/*
 * Turns network callback events into a connected or not-connected Boolean for one of two targets,
 * chosen by constructor. One target is a MutableLiveData passed to u1_2.U; the other is a
 * ColorPicker whose connected flag and liveData are updated. onAvailable reports true, and onLost,
 * onUnavailable and onLosing all report false. Each constructor sets exactly one of emitter and
 * processor, so every event reaches just that target.
 */
package app.network2

import android.net.ConnectivityManager
import android.net.Network
import androidx.lifecycle.MutableLiveData
import app.tasks.ColorPicker
import com.google.android.gms.internal.measurement.u1_2

internal class ConnectivityCallback : ConnectivityManager.NetworkCallback {
    /**
     * Set by the LiveData constructor and null when built from a ColorPicker; processor is the
     * reverse.
     */
    private val emitter: MutableLiveData<Boolean>?
    private val processor: ColorPicker?

    constructor(mutableLiveData: MutableLiveData<Boolean>) {
        this.emitter = mutableLiveData
        this.processor = null
    }

    constructor(manager: ColorPicker) {
        this.emitter = null
        this.processor = manager
    }

    override fun onAvailable(network: Network) {
        super.onAvailable(network)
        this.emitter?.let { emitter ->
            u1_2.U(emitter, true)
        }
        this.processor?.let { processor ->
            processor.run<ColorPicker, Unit> {
                this.connected = true
                this.liveData.setIfChanged(true)
            }
        }
    }

    override fun onLost(network: Network) {
        super.onLost(network)
        this.emitter?.let { emitter ->
            u1_2.U(emitter, false)
        }
        this.processor?.let { processor ->
            processor.run<ColorPicker, Unit> {
                this.connected = false
                this.liveData.setIfChanged(false)
            }
        }
    }

    override fun onUnavailable() {
        super.onUnavailable()
        this.emitter?.let { emitter ->
            u1_2.U(emitter, false)
        }
        this.processor?.let { processor ->
            processor.run<ColorPicker, Unit> {
                this.connected = false
                this.liveData.setIfChanged(false)
            }
        }
    }

    /**
     * A network that is only about to be lost is reported as disconnected at once, without waiting
     * for maxMsToLive.
     */
    override fun onLosing(network: Network, maxMsToLive: Int) {
        super.onLosing(network, maxMsToLive)
        this.emitter?.let { emitter ->
            u1_2.U(emitter, false)
        }
        this.processor?.let { processor ->
            processor.run<ColorPicker, Unit> {
                this.connected = false
                this.liveData.setIfChanged(false)
            }
        }
    }

    companion object {
        /**
         * Skips the post when the current value already equals x, so repeated events of the same
         * kind do not set it again. postValue may be called from any thread.
         */
        private fun MutableLiveData<Boolean>.setIfChanged(x: Boolean) {
            if (x == getValue()) return
            postValue(x)
        }
    }
}
