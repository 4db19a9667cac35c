// Stand-in for a minified string helper: appends a number and a suffix and gives the text.
package transport

object TextJoin {
    @JvmStatic
    fun appendAndJoin(builder: StringBuilder, value: Long, suffix: String): String =
        builder.append(value).append(suffix).toString()
}
