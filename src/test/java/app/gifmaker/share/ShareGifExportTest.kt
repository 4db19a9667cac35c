package app.gifmaker.share

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import androidx.core.content.FileProvider
import app.export.ShareOption
import app.export2.GifExporter
import app.dispatch5.InputInfo
import app.media.ImageType
import app.media3.MediaType2
import app.ui2.BitmapDiskCache
import android.graphics.RectF
import app.crop.CropData
import org.robolectric.RuntimeEnvironment
import java.io.File
import com.galdafen.droid.gifmaker.editPage.EditActivity
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ShareGifExportTest {
    // FileProvider keeps each authority's roots in a static cache, but each Robolectric test has its
    // own data directory: the cache is emptied around this test so no test sees another's roots.
    @Before
    @After
    fun forgetFileProviderRoots() {
        val cache = FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }
        synchronized(cache.get(null)!!) { (cache.get(null) as HashMap<*, *>).clear() }
    }

    // The share settings dialog's share button exports the project as the editor renders it and
    // sends it: three 8x6 frames cropped to their left half (so 4x6), each lasting the project's
    // frame interval at 10 fps (10 hundredths of a second), looping forever (the first GIF repeat
    // choice).
    @Test
    fun shareButtonSendsAGifOfTheProjectsRenderedFrames() {
        val context = RuntimeEnvironment.getApplication()
        val folder = File(context.filesDir, "project/frames").apply { mkdirs() }
        val colors = intArrayOf(Color.RED, Color.GREEN, Color.BLUE)
        colors.forEachIndexed { id, color ->
            BitmapDiskCache(folder.path).writeBitmap(id, Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }, ImageType.PNG)
        }
        val inputInfo = InputInfo(MediaType2.PHOTO, arrayListOf(), null, folder.path, arrayListOf(0, 1, 2),
            8, 6, 10f, null, null, null, null, null, true, false)
        val activity = Robolectric.buildActivity(EditActivity::class.java,
            Intent(context, EditActivity::class.java).putExtra("input_info", inputInfo)).setup().get()
        activity.editorViewModel.crop.l(CropData(RectF(0f, 0f, 0.5f, 1f), 0.5f))

        val dialog = ShareSettingsFragment().apply {
            arguments = Bundle().apply { putInt("share_option_key", ShareOption.MORE.ordinal) }
        }
        dialog.showNow(activity.supportFragmentManager, "settings_dialog")
        dialog.binding.shareButton.performClick()

        val exporter = activity.shareBottomSheet.l as GifExporter
        val deadline = System.currentTimeMillis() + 20_000
        while (exporter.isRunning && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idle()

        val sent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, sent.action)
        assertEquals("image/gif", sent.type)
        val uri = sent.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        val gif = activity.contentResolver.openInputStream(uri)!!.readBytes()

        assertArrayEquals("GIF89a".toByteArray(), gif.copyOfRange(0, 6))
        assertEquals(4, u16(gif, 6))
        assertEquals(6, u16(gif, 8))
        val blocks = readBlocks(gif)
        assertEquals(colors.size, blocks.count { it.first == "image" })
        assertEquals(List(colors.size) { 10 }, blocks.filter { it.first == "control" }.map { it.second })
        assertEquals(listOf(0), blocks.filter { it.first == "loop" }.map { it.second })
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
