/*
 * Checks that ColorData parses its colour strings in the given order and that its alpha is full.
 * For example, "#80FF0000" carries half alpha yet yields opaque Color.RED. An empty colour list is
 * rejected.
 */
package app.gifmaker.color

import android.graphics.Color
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ColorDataTest {

    @Test
    fun colourStringsAreParsedInOrderAndMadeFullyOpaque() {
        val data = ColorData(arrayOf("#80FF0000", "#00FF00"))
        assertArrayEquals(arrayOf(Color.RED, Color.GREEN), data.colors)
        assertEquals(255, data.alpha)
    }

    @Test
    fun colourDataNeedsAtLeastOneColour() {
        // An empty array fails with IllegalArgumentException rather than giving an empty palette.
        assertThrows(IllegalArgumentException::class.java) { ColorData(emptyArray<String>()) }
    }
}
