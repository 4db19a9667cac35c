package com.galdafen.droid.gifmaker.editPage

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.RectF
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.crop.CropData
import app.db.schema.StickerData
import app.export.ShareOption
import com.galdafen.droid.gifmaker.R
import com.galdafen.droid.gifmaker.fingerTap
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stickers.TextSticker
import textdrawable.OutlinedTextDrawable
import java.util.Random

@RunWith(RobolectricTestRunner::class)
class EditorShareTest {
    @Before
    @After
    fun forgetRoots() = forgetFileProviderRoots()

    private fun frame(color: Int) = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }

    // In the editor on three 8x6 frames with a text and the left-half crop, the share control opens
    // the share sheet with an item per share option. Save, set to play 5 times, puts a GIF in the
    // gallery (a MediaStore row and its file) and says so; More with the first settings sends one with
    // ACTION_SEND, looping forever. Each has the project's three frames at its cropped size, 4x6,
    // each shown its frame interval at 10 fps, 10 hundredths of a second.
    @Test
    fun shareSheetSavesAndSendsTheProjectsGif() {
        val activity = openEditorOn(listOf(frame(Color.RED), frame(Color.GREEN), frame(Color.BLUE))).get()
        val viewModel = activity.editorViewModel
        val text = TextSticker(OutlinedTextDrawable().apply { this.text = "Hello"; refresh() })
        viewModel.sticker.setValue(StickerData(listOf(text), viewModel.sticker.value.canvasLayerSticker))
        viewModel.crop.setValue(CropData(RectF(0f, 0f, 0.5f, 1f), 4f / 6f))

        val save = openShareSettings(activity, ShareOption.SAVE)
        val items = activity.findViewById<RecyclerView>(R.id.share_recycler)
        assertEquals(ShareOption.entries.map { it.mediumName },
            (0 until items.adapter!!.itemCount).map { (items.findViewHolderForAdapterPosition(it)!!.itemView as ViewGroup).getChildAt(1).let { v -> (v as TextView).text.toString() } })
        fingerTap((save.binding.endMarker.toggleSwitch as ViewGroup).getChildAt(1))
        shareAndWait(activity, save)
        assertEquals("Saved", ShadowToast.getTextOfLatestToast())
        val row = activity.contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            arrayOf(MediaStore.MediaColumns._ID, MediaStore.MediaColumns.MIME_TYPE), null, null, null)!!.use {
            assertEquals(1, it.count)
            it.moveToFirst()
            assertEquals("image/gif", it.getString(1))
            android.content.ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, it.getLong(0))
        }
        checkGif(activity.contentResolver.openInputStream(row)!!.use { it.readBytes() }, 4, 6, 3, loops = 4)

        val more = openShareSettings(activity, ShareOption.MORE)
        shareAndWait(activity, more)
        val sent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, sent.action)
        assertEquals("image/gif", sent.type)
        val uri = sent.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        checkGif(activity.contentResolver.openInputStream(uri)!!.use { it.readBytes() }, 4, 6, 3, loops = 0)
    }

    // A size limit holds the file under it: noise frames that make a GIF over 500 KB are written
    // again smaller, with the same frames and delays, until the file fits.
    @Test
    fun sizeLimitWritesTheGifAgainSmallerUntilItFits() {
        val random = Random(1)
        val frames = List(3) { Bitmap.createBitmap(IntArray(480 * 360) { random.nextInt() or Color.BLACK }, 480, 360, Bitmap.Config.ARGB_8888) }
        val activity = openEditorOn(frames).get()
        val settings = openShareSettings(activity, ShareOption.MORE)
        fingerTap((settings.binding.sizeToggle.toggleSwitch as ViewGroup).getChildAt(1))
        shareAndWait(activity, settings)
        val uri = shadowOf(activity).nextStartedActivity.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        val gif = activity.contentResolver.openInputStream(uri)!!.use { it.readBytes() }
        assertTrue("${gif.size} bytes", gif.size <= 500_000)
        val width = u16(gif, 6)
        assertTrue("$width px wide", width in 1 until 480)
        checkGif(gif, width, u16(gif, 8), 3, loops = 0)
    }

    /** A GIF of [frames] frames of [width] x [height], each shown 10 hundredths of a second, looping [loops] times more. */
    private fun checkGif(gif: ByteArray, width: Int, height: Int, frames: Int, loops: Int) {
        assertArrayEquals("GIF89a".toByteArray(), gif.copyOfRange(0, 6))
        assertEquals(width, u16(gif, 6))
        assertEquals(height, u16(gif, 8))
        val blocks = readBlocks(gif)
        assertEquals(frames, blocks.count { it.first == "image" })
        assertEquals(List(frames) { 10 }, blocks.filter { it.first == "control" }.map { it.second })
        assertEquals(listOf(loops), blocks.filter { it.first == "loop" }.map { it.second })
    }

    private fun u16(b: ByteArray, at: Int) = (b[at].toInt() and 0xff) or ((b[at + 1].toInt() and 0xff) shl 8)

    private fun skipSubBlocks(b: ByteArray, start: Int): Int {
        var p = start
        while (b[p].toInt() != 0) p += (b[p].toInt() and 0xff) + 1
        return p + 1
    }

    private fun tableSize(flags: Int) = if (flags and 0x80 != 0) 3 * (2 shl (flags and 7)) else 0

    /** Walks the GIF's blocks: image descriptors, graphic control delays and the loop count. */
    private fun readBlocks(b: ByteArray): List<Pair<String, Int>> {
        val found = ArrayList<Pair<String, Int>>()
        var p = 13 + tableSize(b[10].toInt() and 0xff)
        while (true) {
            when (b[p].toInt() and 0xff) {
                0x3b -> return found
                0x21 -> {
                    val label = b[p + 1].toInt() and 0xff
                    if (label == 0xf9) found.add("control" to u16(b, p + 4))
                    if (label == 0xff && String(b, p + 3, 11) == "NETSCAPE2.0") found.add("loop" to u16(b, p + 16))
                    p = skipSubBlocks(b, p + 2)
                }
                0x2c -> {
                    found.add("image" to u16(b, p + 5))
                    p = skipSubBlocks(b, p + 10 + tableSize(b[p + 9].toInt() and 0xff) + 1)
                }
                else -> throw AssertionError("unexpected block 0x%02x at %d".format(b[p], p))
            }
        }
    }
}
