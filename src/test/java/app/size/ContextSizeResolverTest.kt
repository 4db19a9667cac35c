/*
 * Checks that ContextSizeResolver gives an exact square whose side is the display's longer side in
 * pixels, whatever the orientation.
 */
package app.size

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class ContextSizeResolverTest {

    private fun resolve(): Size2 =
        runBlocking { ContextSizeResolver(RuntimeEnvironment.getApplication()).size() }

    @Test
    @Config(qualifiers = "w360dp-h640dp-port-xhdpi")
    fun bothSidesAreTheLongerDisplaySideInEitherOrientation() {
        // 360×640 dp at xhdpi (2×) is 720×1280 px, so both sides are 1280.
        assertEquals(Size2(ExactSize(1280), ExactSize(1280)), resolve())
        // Turning to landscape swaps width and height, but the longer side and so the result stay
        // 1280.
        RuntimeEnvironment.setQualifiers("+land")
        assertEquals(Size2(ExactSize(1280), ExactSize(1280)), resolve())
    }
}
