// Stand-in for Firestore's assertions (util.Assert), not served here.
package asserts

object Assert {
    @JvmStatic
    fun hardAssert(condition: Boolean, messageFormat: String, vararg args: Any?) {
        if (!condition) throw AssertionError("INTERNAL ASSERTION FAILED: " + String.format(messageFormat, *args))
    }
}
