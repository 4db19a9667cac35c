// Stand-in for the minified logger of Media3 (androidx.media3.common.util.Log), handing on to it.
package z0

import androidx.media3.common.util.Log

object a_2 {
    /** Logs an error with its throwable. */
    @JvmStatic
    fun p(tag: String, message: String, throwable: Throwable?) {
        Log.e(tag, message, throwable)
    }

    /** Throws IllegalStateException when [expression] is false (Media3's Assertions.checkState). */
    @JvmStatic
    fun j(expression: Boolean) {
        check(expression)
    }
}
