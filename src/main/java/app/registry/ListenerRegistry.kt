package app.registry

import app.sync.SyncEvent

/** The listeners of synced settings; the list is used under [lock]. */
class ListenerRegistry {
    @JvmField val lock = Any()
    @JvmField val listeners = ArrayList<Listener>()

    fun interface Listener {
        fun onChanged(event: SyncEvent, fromCache: Boolean)
    }
}
