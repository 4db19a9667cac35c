/*
 * Checks in a temporary folder that BitmapDiskCache numbers new entries one past the largest
 * numeric file name in its folder, and that it deletes entries by id.
 */
package app.ui2

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BitmapDiskCacheTest {
    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun nextIdIsOnePastLargestNumericNameAndDeleteRemovesById() {
        val dir = folder.newFolder("frames")
        val cache = BitmapDiskCache(dir.path)
        assertEquals(0, cache.nextId())
        // "notes" is not a number, so only 0, 3 and 7 count, and the next id is 7 + 1 = 8.
        for (name in listOf("0", "3", "7", "notes")) dir.resolve(name).writeText("x")
        assertEquals(8, cache.nextId())
        // Id 9 has no file and is passed over. Deleting 7 leaves 3 as the largest name, so the
        // next id becomes 4.
        cache.deleteByIds(intArrayOf(7, 9))
        assertFalse(dir.resolve("7").exists())
        assertEquals(4, cache.nextId())
        // readBitmap gives null for a name that has no file.
        assertNull(cache.readBitmap("9"))
    }
}
