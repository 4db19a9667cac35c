package app.tasks

/**
 * The custom keys of a session, at most [maxEntries] of them; [snapshot] copies them for a save
 * (TaskRunnable kind 0) while writers go on changing them.
 */
class CreditCountdownTimer(private val maxEntries: Int) {
    private val keys = HashMap<String, Any>()

    /** Sets [key]; a new key beyond [maxEntries] is dropped. Returns whether the keys changed. */
    @Synchronized
    fun setKey(key: String, value: Any): Boolean {
        if (!keys.containsKey(key) && keys.size >= maxEntries) return false
        return keys.put(key, value) != value
    }

    @Synchronized
    fun snapshot(): Map<String, Any> = HashMap(keys)
}
