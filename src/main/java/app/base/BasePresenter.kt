package app.base

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.livedata.LiveDataObserver

/**
 * Keeps the project data a presenter observes ([observers]) and ties them to [lifecycleOwner]:
 * they are registered on [onStart], removed on [onStop] and forgotten on [onRecycle].
 */
abstract class BasePresenter(val lifecycleOwner: LifecycleOwner) {

    val observers = ArrayList<LiveDataObserver<*>>()

    /** True between onStart and onStop, while the observers are registered. */
    var started = false
        private set

    /** Adds [entry] to the observed data; a started presenter registers it at once. */
    fun observe(entry: LiveDataObserver<*>) {
        observers.add(entry)
        if (started) register(entry)
    }

    open fun onStart() {
        if (started) return
        started = true
        observers.forEach { register(it) }
    }

    open fun onStop() {
        if (!started) return
        started = false
        observers.forEach { unregister(it) }
    }

    /** Stops observing and drops every observer; the presenter is not used again. */
    open fun onRecycle() {
        onStop()
        observers.clear()
    }

    @Suppress("UNCHECKED_CAST")
    private fun register(entry: LiveDataObserver<*>) {
        (entry.data as LiveData<Any>).observe(lifecycleOwner, entry.observer as Observer<Any>)
    }

    @Suppress("UNCHECKED_CAST")
    private fun unregister(entry: LiveDataObserver<*>) {
        (entry.data as LiveData<Any>).removeObserver(entry.observer as Observer<Any>)
    }
}
