package app.errors

/**
 * Errors for states the code does not expect to reach.
 */
object Failures {
    /** The error for an iteration that still had an element where none was expected; names it. */
    @JvmStatic
    fun unexpected(iterator: Iterator<*>): IllegalStateException =
        IllegalStateException("Unexpected element: " + iterator.next())
}
