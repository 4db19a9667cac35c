/*
 * Trims surrounding whitespace from a string and passes the result to FragmentHelper.parse. The
 * two companion instances differ only in mode.
 */
package app.strings

import app.text.FragmentHelper

class TrimStringFunction(private val mode: Int) : Function1<String, Any?> {
    override fun invoke(text: String): Any? {
        return when (mode) {
            // Both mode branches run the same trim and parse, so mode 0 and any other mode give
            // the same result.
            0 -> FragmentHelper.parse(text.trim().toString())
            else -> FragmentHelper.parse(text.trim().toString())
        }
    }

    companion object {
        val TRIM_STRING_DEFAULT: TrimStringFunction = TrimStringFunction(0)
        val TRIM_STRING_ALT: TrimStringFunction = TrimStringFunction(1)
    }
}
