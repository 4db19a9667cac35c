package clock

/**
 * The shared source of the current time, made once per process ([instance]); [kind] 0 reads the
 * device's wall clock.
 */
class CurrentTimeProvider(private val kind: Int) {
    /** The current time in milliseconds since the epoch, or null when this source has none. */
    fun fetchCurrentTime(): Long? = when (kind) {
        0 -> System.currentTimeMillis()
        else -> null
    }

    companion object {
        @Volatile
        @JvmField
        var instance: CurrentTimeProvider? = null
    }
}
