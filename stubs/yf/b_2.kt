// Stand-in for the minified name yf.b of Kotlin's math helpers (kotlin.math.roundToInt): a
// rounds a Double to the nearest Int, halves rounded up.
package yf

import kotlin.math.roundToInt

object b_2 {
    @JvmStatic
    fun a(value: Double): Int = value.roundToInt()
}
