package picker.support

/** Tasks waiting for completion, by key; the map is its own lock. */
class PendingTasks {
    @JvmField
    val pending: MutableMap<String, Any?> = HashMap()
}
