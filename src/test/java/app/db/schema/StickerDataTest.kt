package app.db.schema

import app.range.FrameRange
import canvas.CanvasSticker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stickers.CanvasEffect
import stickers.StickerActionButton

@RunWith(RobolectricTestRunner::class)
class StickerDataTest {
    class RangedSticker : StickerActionButton(null), CanvasSticker {
        val range = FrameRange()
        override fun frameRange(): FrameRange = range
    }

    @Test
    fun canvasStickersKeepOnlyStickersWithAFrameRange() {
        val ranged = RangedSticker()
        val data = StickerData(listOf(StickerActionButton(null), ranged), CanvasEffect())
        val found = data.canvasStickers()
        assertEquals(1, found.size)
        assertSame(ranged, found[0])
    }

    @Test
    fun aRangeIsShownOnlyOnceTrimmedAndIsPulledIntoItsBounds() {
        val range = FrameRange()
        assertFalse(range.isValid())
        range.start = 2
        range.end = 20
        assertTrue(range.isValid())
        range.setRange(5, 10)
        assertEquals(5, range.start)
        assertEquals(10, range.end)
        assertTrue(range.isValid())
        range.end = 11
        assertFalse(range.isValid())
    }
}
