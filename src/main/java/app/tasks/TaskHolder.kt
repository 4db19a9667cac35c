package app.tasks

/**
 * The two values (and, for the key map, its writer and whether its keys are internal) that a
 * TaskRunnable kind works on: kind 0 takes an AtomicMarkableReference to a [CreditCountdownTimer]
 * and the AtomicReference of its pending save, kind 7 a Context and the receiver to unregister.
 */
class TaskHolder(
    @JvmField val primary: Any?,
    @JvmField val secondary: Any?,
    @JvmField val writer: Any? = null,
    @JvmField val flag: Boolean = false,
)
