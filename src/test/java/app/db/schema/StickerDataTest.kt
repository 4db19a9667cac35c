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

    // A range is drawn once the played frames are set, which its own frames pull inside them; a
    // later trim that plays frames beyond them keeps it drawn. It shows on every frame until its
    // timeline sets frames, then on those only, and on any while no frame is named.
    @Test
    fun aRangeIsShownOnlyOnceTrimmedAndOnItsOwnFrames() {
        val range = FrameRange()
        assertFalse(range.isValid())
        assertTrue(range.shows(7))
        range.start = 2
        range.end = 20
        assertTrue(range.isValid())
        range.setRange(5, 10)
        assertEquals(5, range.start)
        assertEquals(10, range.end)
        range.start = 0
        range.end = 11
        assertTrue(range.isValid())
        assertEquals(listOf(false, true, true, false), listOf(4, 5, 10, 11).map { range.shows(it) })
        assertTrue(range.shows(null))
    }
}
