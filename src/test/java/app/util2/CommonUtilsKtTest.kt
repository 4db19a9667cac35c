/*
 * Checks gcd on a common video size and with a zero second argument.
 */
package app.util2

import org.junit.Assert.assertEquals
import org.junit.Test

class CommonUtilsKtTest {

    @Test
    fun gcdReducesAVideoSizeToItsAspectRatioAndStopsAtAZeroRemainder() {
        val divisor = gcd(1920, 1080)
        assertEquals(120, divisor)
        // 1920 = 16 × 120 and 1080 = 9 × 120, so dividing both by the gcd gives 16:9.
        assertEquals(16 to 9, 1920 / divisor to 1080 / divisor)
        // With a zero second argument the first argument comes back unchanged.
        assertEquals(7, gcd(7, 0))
    }
}
