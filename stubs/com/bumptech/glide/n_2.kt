// Stand-in for the minified name n of Glide's RequestManager as callers reach it: follows the
// lifecycle [i] it joins (i.d adds a listener) and hands each event to the served request manager.
package com.bumptech.glide

import com.bumptech.glide.manager.LifecycleListener

class n_2(private val requests: RequestManager, @JvmField val i: Lifecycle) : LifecycleListener {
    override fun onStart() = requests.onStart()

    override fun onStop() = requests.onStop()

    override fun onDestroy() = requests.onDestroy()

    /** A lifecycle that tells its listeners of start, stop and destroy. */
    class Lifecycle {
        private val listeners = LinkedHashSet<LifecycleListener>()
        private var started = false
        private var destroyed = false

        /** Adds [listener] and tells it the present state at once. */
        fun d(listener: LifecycleListener) {
            listeners.add(listener)
            when {
                destroyed -> listener.onDestroy()
                started -> listener.onStart()
                else -> listener.onStop()
            }
        }

        fun start() {
            started = true
            listeners.toList().forEach { it.onStart() }
        }

        fun stop() {
            started = false
            listeners.toList().forEach { it.onStop() }
        }

        fun destroy() {
            destroyed = true
            listeners.toList().forEach { it.onDestroy() }
        }
    }
}
