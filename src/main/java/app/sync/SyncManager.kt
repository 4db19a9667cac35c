package app.sync

import app.registry.ListenerRegistry
import app.registry.SettingsChange

/** Passes settings changes on to the [registry]'s listeners, noting where each came from. */
class SyncManager(private val registry: ListenerRegistry) {
    /** Where the last change came from (3: the settings holder). */
    @JvmField var lastSource: Int = 0

    fun notifyChange(change: SettingsChange, source: Int) {
        lastSource = source
        val event = SyncEvent(change.key, change.value)
        synchronized(registry.lock) {
            for (listener in registry.listeners) listener.onChanged(event, false)
        }
    }
}
