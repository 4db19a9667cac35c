package pending

/**
 * A request that a screen waits for: [call] does the work, and its answer is used only while
 * [isActive]; a screen that goes away clears the flag and cancels the call.
 */
class PendingRequest(val call: Any?) {
    @Volatile
    var isActive: Boolean = true
}
