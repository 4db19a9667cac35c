package picker.support

/** Follows one gesture on a list; a cancelled gesture resets every tracker still active. */
interface GestureTracker {
    fun isActive(): Boolean

    fun reset()
}
