package com.galdafen.droid.gifmaker.editPage

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.dispatch5.ItemQuery
import androidx.fragment.app.DialogFragment
import app.borders.BorderFragment
import app.crop.CropRatioFragment
import app.editor.adapters.FilterFragment
import app.editor.adjustment.AdjustmentFragment
import app.gifmaker.speed.SpeedEditFragment
import app.playback.PlaybackDirection
import app.sticker.PixelateFragment
import app.text.editor.TextEditorFragment
import background.BackgroundFragment
import canvas.RatioPickerFragment
import editor.EditOption
import sticker.picker.StickerPickerSheet
import app.media.ImageType
import app.media3.MediaType2
import app.ui2.BitmapDiskCache
import com.galdafen.droid.gifmaker.R
import app.editor.adjustment.AdjustmentType
import backgrounddata.BackgroundType
import com.google.android.material.tabs.TabLayout
import glutils.GlUtils
import com.galdafen.droid.gifmaker.fingerTap
import edit.rotateflip.FlipFragment
import edit.rotateflip.RotateFlipData
import edit.rotateflip.RotateFragment
import editor.EditorFragment
import editoption.AlignMode
import input.createInputInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class EditorToolBarTest {
    private val colors = intArrayOf(Color.RED, Color.GREEN, Color.BLUE)

    // The editor opens on three 8x6 frames that processing wrote to the project's frames folder.
    private fun openEditor(): EditActivity {
        val context = RuntimeEnvironment.getApplication()
        val folder = File(context.cacheDir, "project/frames").apply { mkdirs() }
        val cache = BitmapDiskCache(folder.path)
        colors.forEachIndexed { id, color ->
            val frame = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
            cache.writeBitmap(id, frame, if (frame.hasAlpha()) ImageType.PNG else ImageType.JPEG)
        }
        val processed = ItemQuery(app.dispatch5.MediaType2.PHOTO, arrayListOf<Uri>(), folder.path, arrayListOf(0, 1, 2), 8, 6, 10f, null, null, null, null)
        val intent = Intent(context, EditActivity::class.java)
            .putExtra("input_info", createInputInfo(MediaType2.PHOTO, processed, null, true))
        return Robolectric.buildActivity(EditActivity::class.java, intent).setup().get().also { idle() }
    }

    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun firstFrame(activity: EditActivity): Bitmap = activity.mediaPlayerController.frameSource!!.getFrame(0)!!

    // The first frame as the preview shows it, through the project's filter and adjustments.
    private fun shownFrame(activity: EditActivity): Bitmap =
        activity.binding.image.gifRenderer.captureRenderer.filterPipeline!!.apply(firstFrame(activity))

    @Test
    fun toolBarOptionsChangeWhatThePlayerPlays() {
        val activity = openEditor()
        val player = activity.mediaPlayerController
        assertTrue(player.isPlaying)
        assertEquals(colors.size, player.sequencer.getTotalFrameCount())
        assertEquals(Color.RED, firstFrame(activity).getPixel(3, 3))

        // Filter: the Mono filter, kept with done, greys the frames the preview shows.
        pickOption(activity, AlignMode.FILTER)
        val filterPage = activity.supportFragmentManager.fragments.filterIsInstance<FilterFragment>().single()
        val effects = filterPage.binding.titleView as RecyclerView
        fingerTap(dragIntoView(effects, 1))
        fingerTap(activity.findViewById(R.id.check_icon1))
        idle()
        assertEquals("Mono", filterPage.selectedItem.get().title)
        assertEquals(Color.RED, firstFrame(activity).getPixel(3, 3))
        assertEquals(Color.rgb(76, 76, 76), shownFrame(activity).getPixel(3, 3))

        // Speed: one step up on the speed page, kept with done, shortens the frame delay.
        val delay = player.frameDelay
        pickOption(activity, AlignMode.SPEED)
        fingerTap(activity.findViewById(R.id.seek_end_icon))
        fingerTap(activity.findViewById(R.id.check_icon1))
        idle()
        assertTrue(player.frameDelay < delay)
        assertEquals(activity.editorViewModel.frameIntervalMs, player.frameDelay)

        // Rotate: the preview editor opens on its rotate page; a right turn kept with done turns the frames.
        pickOption(activity, AlignMode.ROTATE)
        val editor = previewEditor(activity)
        fingerTap((editor.childFragmentManager.findFragmentByTag("f2") as RotateFragment).binding.toolbarBtn)
        fingerTap(editor.binding.toolbar.btnDone)
        idle(300)
        assertTrue(activity.supportFragmentManager.fragments.none { it is EditorFragment })
        assertFalse(activity.isFinishing)
        assertEquals(90f, activity.editorViewModel.rotateFlip.value.rotation)
        assertEquals(6, firstFrame(activity).width)
        assertEquals(8, firstFrame(activity).height)
        assertNull(activity.data.currentEditOption)
    }

    // Each button of the tool bar opens its own option's page; trim, crop and rotate open the
    // preview editor on their own tab, reverse opens the speed page (its direction buttons).
    @Test
    fun everyOptionOpensItsPageFromItsButton() {
        val activity = openEditor()
        val pages = mapOf(
            AlignMode.TRIM to EditorFragment::class, AlignMode.CANVAS to RatioPickerFragment::class,
            AlignMode.SPEED to SpeedEditFragment::class, AlignMode.DIRECTION to SpeedEditFragment::class,
            AlignMode.BORDER to BorderFragment::class, AlignMode.STICKER to StickerPickerSheet::class,
            AlignMode.TEXT to TextEditorFragment::class, AlignMode.PIXELATE to PixelateFragment::class,
            AlignMode.CROP to EditorFragment::class, AlignMode.ROTATE to EditorFragment::class,
            AlignMode.FILTER to FilterFragment::class, AlignMode.ADJUST to AdjustmentFragment::class,
            AlignMode.BACKGROUND to BackgroundFragment::class,
        )
        assertEquals(pages.size, (activity.findViewById<android.view.ViewGroup>(R.id.menu_fragment).getChildAt(0) as RecyclerView).adapter!!.itemCount)
        for ((option, page) in pages) {
            pickOption(activity, option)
            val fragments = activity.supportFragmentManager.fragments
            val opened = fragments.last()
            assertEquals(option.name, page, opened::class)
            if (opened is EditorFragment) assertEquals(EditOption.valueOf(option.name).ordinal, opened.binding.viewPager.currentItem)
            when (opened) {
                is EditorFragment -> fingerTap(opened.binding.toolbar.btnClose)
                is DialogFragment -> opened.dismissNow()
                is TextEditorFragment -> fingerTap(activity.findViewById(R.id.global_keyboard_dismiss))
                else -> fingerTap(activity.findViewById(R.id.close_icon1))
            }
            idle()
        }
    }

    // Closing a page drops its change: the preview editor's close keeps the frames as they were,
    // the adjust page's close takes back the adjustment it showed while open.
    @Test
    fun closeLeavesTheProjectAsItWas() {
        val activity = openEditor()
        pickOption(activity, AlignMode.ROTATE)
        val editor = previewEditor(activity)
        fingerTap((editor.childFragmentManager.findFragmentByTag("f2") as RotateFragment).binding.toolbarBtn)
        fingerTap(editor.binding.toolbar.btnClose)
        idle()
        assertTrue(activity.supportFragmentManager.fragments.none { it is EditorFragment })
        assertFalse(activity.isFinishing)
        assertEquals(0f, activity.editorViewModel.rotateFlip.value.rotation)
        assertEquals(8, firstFrame(activity).width)

        // Ten steps up on the adjust page (brightness) show a brighter frame until the page is closed.
        pickOption(activity, AlignMode.ADJUST)
        repeat(10) { fingerTap(activity.findViewById(R.id.seek_end_icon)) }
        assertNotEquals(Color.RED, shownFrame(activity).getPixel(3, 3))
        fingerTap(activity.findViewById(R.id.close_icon1))
        idle()
        assertEquals(0, activity.supportFragmentManager.backStackEntryCount)
        assertEquals(Color.RED, shownFrame(activity).getPixel(3, 3))
    }

    // Leaving the app and coming back plays the preview again, and one tap on its button pauses it.
    @Test
    fun previewPausesWithOneTapAfterTheAppComesBack() {
        val controller = openEditorOn(colors.map { Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).apply { eraseColor(it) } })
        pickOption(controller.get(), AlignMode.CROP)
        idle(500)
        val button = previewEditor(controller.get()).binding.btnPlayPause
        fingerTap(button)
        assertEquals(R.drawable.play, shadowOf(button.drawable).createdFromResId)
        controller.pause().resume()
        assertEquals(R.drawable.pause, shadowOf(button.drawable).createdFromResId)
        fingerTap(button)
        assertEquals(R.drawable.play, shadowOf(button.drawable).createdFromResId)
    }

    // Crop's 1:1 ratio squares the 8x6 frames; reverse plays them from the last to the first; a
    // turn and a flip after the crop keep it.
    @Test
    fun cropRatioSquaresTheFramesAndReversePlaysThemBackwards() {
        val activity = openEditor()
        pickOption(activity, AlignMode.CROP)
        val editor = previewEditor(activity)
        val ratios = (editor.childFragmentManager.findFragmentByTag("f1") as CropRatioFragment).requireView().findViewById<RecyclerView>(R.id.crop_ratio_list)
        fingerTap(dragIntoView(ratios, 1))
        fingerTap(editor.binding.toolbar.btnDone)
        idle(300)
        assertEquals(6, firstFrame(activity).width)
        assertEquals(6, firstFrame(activity).height)

        pickOption(activity, AlignMode.DIRECTION)
        fingerTap((activity.supportFragmentManager.fragments.last() as SpeedEditFragment).requireView()
            .findViewById(R.id.backwardButton))
        fingerTap(activity.findViewById(R.id.check_icon1))
        idle()
        val player = activity.mediaPlayerController
        player.pause()
        assertEquals(PlaybackDirection.BACKWARD, player.sequencer.direction)
        player.sequencer.setIndex(0)
        assertEquals(Color.BLUE, player.frameSource!!.getFrame(player.sequencer.currentFrame())!!.getPixel(3, 3))

        // A right turn and a horizontal flip kept with done keep the crop: the preview editor opens
        // on the project's crop.
        val crop = activity.editorViewModel.crop.value
        pickOption(activity, AlignMode.ROTATE)
        val editor2 = previewEditor(activity)
        fingerTap((editor2.childFragmentManager.findFragmentByTag("f2") as RotateFragment).binding.toolbarBtn)
        fingerTap(editor2.binding.tabLayout.getTabAt(EditOption.FLIP.ordinal)!!.view)
        fingerTap((editor2.childFragmentManager.findFragmentByTag("f3") as FlipFragment).binding.previewBtn)
        fingerTap(editor2.binding.toolbar.btnDone)
        idle(300)
        assertEquals(RotateFlipData(true, false, 90f), activity.editorViewModel.rotateFlip.value)
        assertEquals(crop, activity.editorViewModel.crop.value)
        assertEquals(6, firstFrame(activity).width)
        assertEquals(6, firstFrame(activity).height)
    }

    // The canvas page's 1:1 row, the background page's first colour and the adjust page's
    // Saturation moved up, each kept with done, reach the project.
    @Test
    fun canvasBackgroundAndSaturationRowsChangeTheProject() {
        val activity = openEditor()
        val viewModel = activity.editorViewModel
        pickOption(activity, AlignMode.CANVAS)
        fingerTap(dragIntoView(activity.findViewById(R.id.rcv_ratios), 1))
        fingerTap(activity.findViewById(R.id.check_icon1))
        assertEquals(1f, viewModel.canvas.value.ratio)

        pickOption(activity, AlignMode.BACKGROUND)
        fingerTap(activity.findViewById<TabLayout>(R.id.background_type_tabs).getTabAt(BackgroundType.COLOR.ordinal)!!.view)
        fingerTap(dragIntoView(activity.findViewById(R.id.background_item_list), 1))
        fingerTap(activity.findViewById(R.id.check_icon1))
        assertEquals(listOf(GlUtils.colorPalette()[0]), viewModel.background.value.colors!!.toList())

        pickOption(activity, AlignMode.ADJUST)
        fingerTap(dragIntoView(activity.findViewById(R.id.adjustment_rv), AdjustmentType.Saturation.ordinal))
        repeat(3) { fingerTap(activity.findViewById(R.id.seek_end_icon)) }
        fingerTap(activity.findViewById(R.id.check_icon1))
        assertTrue(viewModel.adjustment.value.saturation > 1f)
        assertEquals(0f, viewModel.adjustment.value.brightness)
    }

    // In a phone-sized window, once the menu's icons are in, the page of an option (Speed) slides
    // into the window where the menu was, under the preview, which keeps a size; closing the page
    // gives the preview and the menu their places back.
    @Test
    fun optionPageOpensInTheWindowUnderThePreview() {
        val activity = openEditorOn(colors.map { Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).apply { eraseColor(it) } }).get()
        val root = activity.binding.root
        val preview = activity.binding.previewContainer
        val menu = activity.binding.bottomNavigationBar
        idleUntil { activity.findViewById<android.widget.ImageView>(R.id.menu_icon).drawable != null }
        idle(500)
        val previewHeight = preview.height
        assertTrue(previewHeight > 0)
        assertEquals(root.height, menu.bottom)

        pickOption(activity, AlignMode.SPEED)
        idle(500)
        val page = activity.binding.frame3
        val pageTop = IntArray(2).also { page.getLocationInWindow(it) }[1]
        assertTrue(page.height > 0)
        assertTrue(pageTop >= preview.bottom && pageTop + page.height <= root.height)
        assertTrue(!menu.isShown || pageTop + page.height <= menu.top)
        assertTrue(preview.height > 0)

        fingerTap(activity.findViewById(R.id.close_icon1))
        idle(500)
        assertTrue(menu.isShown)
        assertEquals(root.height, menu.bottom)
        assertEquals(previewHeight, preview.height)
    }
}
