package helper

/** String helpers of the collection fragment. */
object FragmentHelper {
    /** [value] itself, or null when it is blank. */
    @JvmStatic
    fun nullIfBlank(value: String): String? = value.takeIf { it.isNotBlank() }
}
