package com.galdafen.droid.gifmaker.editPage

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.export.ShareOption
import app.sticker.PixelateFragment
import app.sticker.TrimmerIconSticker
import app.sticker2.TrimFragment
import canvas.CanvasSticker
import com.galdafen.droid.gifmaker.R
import com.galdafen.droid.gifmaker.data.projectDB.resetProjectDatabase
import com.galdafen.droid.gifmaker.fingerTap
import editor.TrimRangeFragment
import editoption.AlignMode
import localserver.TestServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowLegacyBitmap
import sticker.picker.StickerPickerSheet
import stickers.ImageSticker
import java.awt.image.BufferedImage
import java.util.Collections
import javax.imageio.ImageIO

/**
 * Bitmaps as the host records them: a frame whose pixels are read (as the GIF export reads each
 * frame it writes) has its record, what was drawn onto it, kept in [read].
 */
@Implements(Bitmap::class)
class PixelsReadBitmap : ShadowLegacyBitmap() {
    @Implementation
    override fun getPixels(pixels: IntArray, offset: Int, stride: Int, x: Int, y: Int, width: Int, height: Int) {
        read.add(description)
        super.getPixels(pixels, offset, stride, x, y, width, height)
    }

    companion object {
        val read: MutableList<String> = Collections.synchronizedList(ArrayList())
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PixelsReadBitmap::class])
class StickerTimelineTest {
    @get:Rule
    val server = TestServer()

    @Before
    @After
    fun closeAndDelete() {
        resetProjectDatabase()
        forgetFileProviderRoots()
    }

    private val frames = listOf(Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW, Color.CYAN, Color.MAGENTA)
        .map { Bitmap.createBitmap(24, 24, Bitmap.Config.ARGB_8888).apply { eraseColor(it) } }

    /**
     * What the sticker view draws now, as the host records it; drawn as the screen shows it, its
     * selection's buttons go to the selected sticker's corners, off the centre that a tap selects.
     */
    private fun drawn(view: View): String {
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return shadowOf(bitmap).description
    }

    /** For each project frame the player shows, in [frames], whether the sticker view draws [image] over it. */
    private fun shownOn(activity: EditActivity, image: Bitmap, frames: IntRange): List<Boolean> {
        val range = (activity.binding.stickerView.stickerList.single() as CanvasSticker).frameRange()
        return frames.map { frame ->
            idleUntil { range.offsetIndex == frame }
            assertEquals(frame, range.offsetIndex)
            drawn(activity.binding.stickerView).contains(shadowOf(image).description)
        }
    }

    // The GIF of six frames trimmed to frames 2-6; the kiwi from the sticker server, tapped again
    // (its Trim page), its timeline's left handle dragged to frame 5, done: the player shows it on
    // project frames 5-6 only. The Saved tab reopens the project with that range, its Trim page
    // opens on it, and the export (More) draws it on those frames, the last two of five.
    @Test
    fun stickerTimelineSetsTheFramesThePlayerAndTheExportDrawItOn() {
        ImageIO.write(BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB), "png", server.folder.resolve("kiwi.png"))
        server.start()
        val controller = openEditorOn(frames)
        val activity = controller.get()
        pickOption(activity, AlignMode.TRIM)
        idle(500)
        val editor = previewEditor(activity)
        dragTrimHandles((editor.childFragmentManager.findFragmentByTag("f0") as TrimRangeFragment).trimmerView, 0.25f, 0f)
        fingerTap(editor.binding.toolbar.btnDone)
        idle(300)
        assertEquals(1, activity.editorViewModel.trim.value.startIndex)

        pickSticker(activity, 0)
        val view = activity.binding.stickerView
        val kiwi = view.stickerList.single() as ImageSticker
        drawn(view)
        fingerTap(view)
        val page = activity.supportFragmentManager.findFragmentByTag("sticker_timeline") as TrimFragment
        dragTrimHandles(page.binding.timelineTrimmerView, 0.7f, 0f)
        fingerTap(page.binding.playerView)
        assertEquals(4 to 5, kiwi.frameRange().let { it.rangeStart to it.rangeEnd })
        assertEquals(listOf(false, false, false, true, true), shownOn(activity, kiwi.bitmap!!, 1..5))

        leave(controller)
        val again = openFromSavedTab()
        val reopened = again.binding.stickerView.stickerList.single() as ImageSticker
        assertEquals(4 to 5, reopened.frameRange().let { it.rangeStart to it.rangeEnd })
        // The Sticker option's picker closed with a tap beside it, the kiwi tapped: its Trim page
        // opens on its range, which stays; done.
        pickOption(again, AlignMode.STICKER)
        val sheet = again.supportFragmentManager.findFragmentByTag("sticker_picker") as StickerPickerSheet
        fingerTap(sheet.requireDialog().findViewById(com.google.android.material.R.id.touch_outside))
        idle(300)
        drawn(again.binding.stickerView)
        fingerTap(again.binding.stickerView)
        idle(300)
        val trimPage = again.supportFragmentManager.findFragmentByTag("sticker_timeline") as TrimFragment
        assertEquals(4 to 5, trimPage.binding.timelineTrimmerView.getTrimData()!!.let { it.trimStart to it.trimEnd })
        fingerTap(trimPage.binding.playerView)
        assertEquals(4 to 5, reopened.frameRange().let { it.rangeStart to it.rangeEnd })

        val settings = openShareSettings(again, ShareOption.MORE)
        PixelsReadBitmap.read.clear()
        shareAndWait(again, settings)
        val kiwiRecord = shadowOf(reopened.bitmap!!).description
        assertEquals(listOf(false, false, false, true, true), PixelsReadBitmap.read.map { it.contains(kiwiRecord) })
    }

    // A pixelate area just added (Pixelate, an effect, done), its timeline never set, shows on
    // every frame the player plays.
    @Test
    fun newPixelateAreaShowsOnEveryFrame() {
        val activity = openEditorOn(frames).get()
        pickOption(activity, AlignMode.PIXELATE)
        val page = activity.supportFragmentManager.fragments.filterIsInstance<PixelateFragment>().single()
        fingerTap(dragIntoView(page.requireView().findViewById<RecyclerView>(R.id.recycler), 2))
        fingerTap(activity.findViewById(R.id.check_icon1))
        idle()
        val area = activity.binding.stickerView.stickerList.single() as TrimmerIconSticker
        assertEquals(List(6) { true }, shownOn(activity, (area.drawable as BitmapDrawable).bitmap, 0..5))
    }

    // Pixelate, effect 1; a tap on the new area opens its Trim page below, which stays open; effect
    // 4, then Shapes' item 3: the area takes each, and the page's timeline names the effect. Close
    // takes the area back to how the page found it.
    @Test
    fun pixelateEffectAndShapePickedWithTheAreaTrimPageOpen() {
        val activity = openEditorOn(frames).get()
        pickOption(activity, AlignMode.PIXELATE)
        val page = activity.supportFragmentManager.fragments.filterIsInstance<PixelateFragment>().single()
        val list = page.requireView().findViewById<RecyclerView>(R.id.recycler)
        fingerTap(dragIntoView(list, 0))
        drawn(activity.binding.stickerView)
        fingerTap(activity.binding.stickerView)
        idle(300)
        val trim = activity.supportFragmentManager.findFragmentByTag("sticker_timeline") as TrimFragment
        val area = activity.binding.stickerView.stickerList.single() as TrimmerIconSticker
        val label = {
            val window = trim.binding.timelineTrimmerView.slidingWindow
            val canvas = Canvas(Bitmap.createBitmap(window.width, window.height, Bitmap.Config.ARGB_8888))
            window.draw(canvas)
            shadowOf(canvas).getDrawnTextEvent(0).text
        }
        fingerTap(dragIntoView(list, 3))
        assertEquals(activity.getString(R.string.GifText), label())
        fingerTap(page.requireView().findViewById<ViewGroup>(R.id.group).getChildAt(1))
        fingerTap(dragIntoView(list, 2))
        assertEquals(3 to 2, area.colorIndex to area.styleIndex)
        fingerTap(page.requireView().findViewById(R.id.close_icon1))
        assertEquals(0 to 0, area.colorIndex to area.styleIndex)
        assertEquals(activity.getString(R.string.GifColor), label())
    }
}
