// Stand-in for the Kotlin compiler's String.format helper under another name: formats with the
// first [count] of [args]; [label] names the call in the null-result error.
package app.text

import java.util.Arrays

object StringFormatter {
    @JvmStatic
    fun format(args: Array<Any?>, count: Int, format: String, label: String): String {
        val result: String? = String.format(format, *Arrays.copyOf(args, count))
        return checkNotNull(result) { "$label must not be null" }
    }
}
