/*
 * Checks that a sticker row survives a write and a read through `stickerDao`. The row holds an
 * image sticker, a text sticker with a nested child drawable and a trimmer icon, together with a
 * canvas effect. Each field set before saving is read back through its concrete type, with list
 * order kept.
 */
package com.galdafen.droid.gifmaker.data.projectDB

import app.db.schema.StickerData
import app.query2.SqlQuery
import app.sticker.TrimmerIconSticker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stickers.CanvasEffect
import stickers.ImageSticker
import stickers.TextSticker
import textdrawable.CaseMode
import textdrawable.OutlinedTextDrawable

@RunWith(RobolectricTestRunner::class)
class StickerTableTest {
    @org.junit.Before
    @org.junit.After
    fun closeAndDelete() = resetProjectDatabase()

    @Test
    fun stickersRoundTrip() = onWorker {
        val db = AppDatabase.getInstance(RuntimeEnvironment.getApplication())
        // Centre, rotation and scale are set so that the position and transform fields are covered
        // for an image sticker.
        val image = ImageSticker("/img.png").apply { centerX = 0.25f; rotation = 30f; setScale(2f) }
        val text = TextSticker(OutlinedTextDrawable().apply {
            // Stroke colours are an array, so they are compared as a list below, because arrays
            // compare by identity.
            text = "hi"; textSize = 44f; caseMode = CaseMode.UPPER_CASE; strokeColors = arrayOf(1, 2)
            children = listOf(OutlinedTextDrawable().apply { text = "child" })
        }).apply { centerY = 0.75f }
        val icon = TrimmerIconSticker().apply { styleIndex = 3; colorIndex = 4; scaleFactor = 0.5f }
        // The zoom values are set through the `Norm` setters and are expected back through
        // `zoomLeft` and `zoomTop`.
        val canvas = CanvasEffect().apply { zoomLeftNorm = 0.1f; zoomTopNorm = 0.2f; update(); setScale(1.5f) }
        // The project id 7 is only matched by the query that follows.
        db.stickerDao.insertRow(StickerData(listOf(image, text, icon), canvas).apply { projectId = 7L })
        val back = db.stickerDao.executeQuery(SqlQuery("SELECT * FROM sticker WHERE project_id = ?", 0).apply { bindArgs = arrayOf(7L) })
        assertEquals(3, back.stickerList.size)
        // The casts check that each entry comes back as its own concrete class, in the order it
        // was saved.
        val i = back.stickerList[0] as ImageSticker
        assertEquals("/img.png", i.path); assertEquals(0.25f, i.centerX); assertEquals(30f, i.rotation); assertEquals(2f, i.scale)
        val tx = back.stickerList[1] as TextSticker
        assertEquals("hi", tx.textDrawable.text); assertEquals(44f, tx.textDrawable.textSize); assertEquals(CaseMode.UPPER_CASE, tx.textDrawable.caseMode)
        assertEquals(listOf(1, 2), tx.textDrawable.strokeColors!!.toList()); assertEquals(0.75f, tx.centerY)
        // `single()` fails unless exactly one child survived.
        assertEquals("child", tx.textDrawable.children.single().text)
        val ic = back.stickerList[2] as TrimmerIconSticker
        assertEquals(3, ic.styleIndex); assertEquals(4, ic.colorIndex); assertEquals(0.5f, ic.scaleFactor)
        // The right side was never set, so it must come back null.
        assertEquals(0.1f, back.canvasLayerSticker.zoomLeft); assertEquals(null, back.canvasLayerSticker.zoomRight)
        assertEquals(0.2f, back.canvasLayerSticker.zoomTop); assertEquals(1.5f, back.canvasLayerSticker.scale)
        assertEquals(7L, back.projectId)
    }
}
