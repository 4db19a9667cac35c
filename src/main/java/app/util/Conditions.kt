package app.util

/**
 * Checks of results the code relies on.
 */
object Conditions {
    /** Fails with IllegalStateException when [condition] is false. */
    @JvmStatic
    fun verify(condition: Boolean) {
        check(condition)
    }
}
