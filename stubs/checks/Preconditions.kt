// Stand-in for Play services' Preconditions under a minified name (checks.Preconditions): argument
// checks that throw on a null or empty value.
package checks

object Preconditions {
    @JvmStatic
    fun <T> requireNonNull(value: T?): T = value ?: throw NullPointerException("null reference")

    @JvmStatic
    fun <T> checkNotNull(value: T?, message: Any): T = value ?: throw NullPointerException(message.toString())

    @JvmStatic
    fun checkNotEmpty(value: String?, message: Any): String {
        if (value.isNullOrEmpty()) throw IllegalArgumentException(message.toString())
        return value
    }
}
