/*
 * Checks getItemMarginCompat: a null, zero or negative item margin falls back to 6 dp, which at
 * xxhdpi density 3 is 18 pixels, while a positive margin such as 12 is returned as given.
 */
package com.galdafen.droid.picker.ui.data.config

import com.galdafen.droid.common.widget.utils.corner.data.CornerRadius
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class MediaSelectionConfigTest {

    /**
     * Only the item margin varies; the other constructor arguments are fixed.
     */
    private fun margin(itemMargin: Int?): Int =
        MediaSelectionConfig(null, itemMargin, CornerRadius(), 0.5f, true, true, false)
            .getItemMarginCompat(RuntimeEnvironment.getApplication())

    @Test
    @Config(qualifiers = "xxhdpi")
    fun aMissingOrNonPositiveItemMarginFallsBackToSixDp() {
        assertEquals(18, margin(null))
        assertEquals(18, margin(0))
        assertEquals(18, margin(-4))
        assertEquals(12, margin(12))
    }
}
