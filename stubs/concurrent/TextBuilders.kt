// Stand-in for a minified string helper: a builder that starts with the given text.
package concurrent

object TextBuilders {
    @JvmStatic
    fun builder(start: String): StringBuilder = StringBuilder(start)
}
