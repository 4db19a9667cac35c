// Stand-in for Play services' Preconditions under a minified name.
package checks

object Checks {
    @JvmStatic
    fun <T> notNull(value: T?): T = value ?: throw NullPointerException("null reference")

    @JvmStatic
    fun checkState(expression: Boolean) {
        if (!expression) throw IllegalStateException()
    }
}
