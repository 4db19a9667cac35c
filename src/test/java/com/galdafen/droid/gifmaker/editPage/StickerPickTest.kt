package com.galdafen.droid.gifmaker.editPage

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.sticker2.TrimFragment
import com.galdafen.droid.gifmaker.R
import com.galdafen.droid.gifmaker.fingerTap
import editoption.AlignMode
import localserver.TestServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stickers.ImageSticker
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

// A window tall enough for the 320x240 preview over the menu and the sticker timeline.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w320dp-h720dp")
class StickerPickTest {
    @get:Rule
    val server = TestServer()

    // The view is drawn as the screen shows it (its buttons go to the selected sticker's corners),
    // then touched at those points of it through its window.
    private fun touch(view: View, vararg points: Pair<Float, Float>) {
        view.draw(Canvas(Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)))
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val now = SystemClock.uptimeMillis()
        points.forEachIndexed { i, (x, y) ->
            val action = when (i) { 0 -> MotionEvent.ACTION_DOWN; points.lastIndex -> MotionEvent.ACTION_UP; else -> MotionEvent.ACTION_MOVE }
            view.rootView.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 20L, action, at[0] + x, at[1] + y, 0))
        }
        idle()
    }

    // The picker lists the two PNG files of the local server's folder; both picked, they are on
    // the sticker view and in the project's sticker data with their images. A drag moves the
    // second (selected) one; a tap selects the first, and the edit bar's delete removes it; the
    // timeline's done ends the editing.
    @Test
    fun stickersFromThePickerAreAddedMovedAndDeleted() {
        for ((name, color) in listOf("heart" to 0xff0000, "star" to 0x0000ff)) {
            val image = BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB)
            for (x in 0 until 120) for (y in 0 until 120) image.setRGB(x, y, color)
            ImageIO.write(image, "png", server.folder.resolve("$name.png"))
        }
        server.start()
        val activity = openEditorOn(List(2) { Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) } }).get()
        pickSticker(activity, 0)
        pickSticker(activity, 1)
        val view = activity.binding.stickerView
        val stickers = activity.editorViewModel.sticker.value.stickerList
        assertSame(view.stickerList, stickers)
        val (heart, star) = stickers.map { it as ImageSticker }
        assertEquals(listOf("heart", "star"), stickers.map { File((it as ImageSticker).path).name })
        assertEquals(Color.BLUE, star.bitmap!!.getPixel(60, 60))
        assertSame(star, view.currentSticker)
        // The edit bar's buttons name what they do to an image sticker.
        assertEquals(listOf("Add", "REPLACE", "DELETE"), editBarLabels(activity))

        // 320x240 view: the stickers (120 px) sit at its centre; the star is dragged by (80, 50).
        assertEquals(320 to 240, view.width to view.height)
        touch(view, 160f to 120f, 170f to 125f, 200f to 145f, 240f to 170f, 240f to 170f)
        assertEquals(0.75f, star.centerX, 0.001f)
        assertEquals(170f / 240, star.centerY, 0.001f)
        touch(view, 160f to 120f, 160f to 120f)
        assertSame(heart, view.currentSticker)
        val bar = (activity.supportFragmentManager.findFragmentByTag("sticker_timeline") as TrimFragment).binding.recyclerView
        fingerTap(dragIntoView(bar, 2))
        idle()
        assertEquals(listOf(star), activity.editorViewModel.sticker.value.stickerList)
        assertEquals(null, view.currentSticker)
        // The timeline's done button ends the sticker editing.
        assertEquals(AlignMode.STICKER, activity.data.currentEditOption)
        fingerTap((activity.supportFragmentManager.findFragmentByTag("sticker_timeline") as TrimFragment).binding.playerView)
        assertEquals(null, activity.data.currentEditOption)
    }
}
