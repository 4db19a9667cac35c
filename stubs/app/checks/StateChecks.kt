// Stand-in for a minified library assertion helper (Firestore's hard assert, not served here) under
// another name.
package app.checks

object StateChecks {
    /** Fails with an IllegalStateException carrying [message] when [condition] is false. */
    @JvmStatic
    fun check(condition: Boolean, message: String) {
        if (!condition) {
            throw IllegalStateException("INTERNAL ASSERTION FAILED: $message")
        }
    }
}
