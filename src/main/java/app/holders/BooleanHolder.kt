package app.holders

/** A mutable flag shared between a click and the task it posts (a frame's new selection state). */
class BooleanHolder(@JvmField var value: Boolean = false) {
    /** The flag, read as whether a running task was cancelled. */
    var cancelled: Boolean
        get() = value
        set(cancelled) {
            value = cancelled
        }
}
