package com.galdafen.droid.gifmaker.editPage

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import app.adjust.AdjustFragment
import app.text.editor.TextEditorFragment
import textdrawable.TextAlignment
import androidx.recyclerview.widget.RecyclerView
import app.dispatch5.ItemQuery
import app.editor.clicks.ClickDebounce
import app.media.ImageType
import app.media3.MediaType2
import app.ui2.BitmapDiskCache
import com.galdafen.droid.gifmaker.R
import com.google.android.material.tabs.TabLayout
import editoption.AlignMode
import input.createInputInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stickers.TextSticker
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class TextStickerTest {
    private fun openEditor(): EditActivity {
        val context = RuntimeEnvironment.getApplication()
        val folder = File(context.cacheDir, "project/frames").apply { mkdirs() }
        val cache = BitmapDiskCache(folder.path)
        for (id in 0..1) {
            cache.writeBitmap(id, Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }, ImageType.JPEG)
        }
        val processed = ItemQuery(app.dispatch5.MediaType2.PHOTO, arrayListOf<Uri>(), folder.path, arrayListOf(0, 1), 8, 6, 10f, null, null, null, null)
        val intent = Intent(context, EditActivity::class.java)
            .putExtra("input_info", createInputInfo(MediaType2.PHOTO, processed, null, true))
        return Robolectric.buildActivity(EditActivity::class.java, intent).setup().get().also { idle() }
    }

    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun pickOption(activity: EditActivity, option: AlignMode) {
        idle(1000)
        ClickDebounce.lastClickTime = null
        val list = activity.findViewById<ViewGroup>(R.id.menu_fragment).getChildAt(0) as RecyclerView
        list.measure(View.MeasureSpec.makeMeasureSpec(10_000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 10_000, 200)
        list.findViewHolderForAdapterPosition(option.ordinal)!!.itemView.performClick()
        idle(100)
    }

    private fun layout(activity: EditActivity) {
        idle()
        val root = activity.window.decorView
        root.measure(View.MeasureSpec.makeMeasureSpec(root.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(root.height, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, root.width, root.height)
    }

    // Opens the text editor's style tab [tab] (1 font, 2 adjust, 3 template).
    private fun styleTab(activity: EditActivity, tab: Int) {
        activity.findViewById<TabLayout>(R.id.style_tab).getTabAt(tab)!!.select()
        layout(activity)
    }

    private fun tapRow(list: RecyclerView, position: Int) {
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle()
    }

    // The adjust tab's page whose tab reads [title].
    private fun adjustPage(activity: EditActivity, title: Int): View {
        val adjust = TextEditorFragment.instance!!.childFragmentManager.fragments.filterIsInstance<AdjustFragment>().single()
        val tab = (0 until adjust.categoryTab.tabCount).map { adjust.categoryTab.getTabAt(it)!! }.single { it.text == activity.getString(title) }
        tab.select()
        layout(activity)
        return adjust.adjustAdapter.adjustmentFragments[tab.position]!!.requireView()
    }

    // A typed text with a font, a template, the red of the Color page, the red outline of the
    // Outline page and start alignment (Align page), kept with the keyboard's done: the sticker view shows it and
    // the project's sticker data holds the same sticker; the template keeps the font.
    @Test
    fun typedStyledTextIsInTheProject() {
        val activity = openEditor()
        pickOption(activity, AlignMode.TEXT)
        activity.findViewById<EditText>(R.id.text_input).setText("Hello")
        styleTab(activity, 1)
        tapRow(activity.findViewById(R.id.font_recycler), 2)
        styleTab(activity, 3)
        tapRow(activity.findViewById(R.id.template_list), 1)
        styleTab(activity, 2)
        val red = Color.parseColor("#F44336")
        for (page in listOf(R.string.color, R.string.text_outline)) tapRow(adjustPage(activity, page).findViewById(R.id.slider_color_list), 3)
        adjustPage(activity, R.string.align).findViewById<View>(R.id.icon_ie_block_left).performClick()
        activity.findViewById<View>(R.id.global_keyboard_dismiss).performClick()
        idle(100)

        val sticker = activity.editorViewModel.sticker.value.stickerList.single() as TextSticker
        assertSame(activity.binding.stickerView.stickerList.single(), sticker)
        val text = sticker.textDrawable
        assertEquals("Hello", text.text)
        assertEquals(R.font.alboroto, text.fontStyle.resId)
        assertEquals(listOf(red), text.fillColors!!.toList())
        assertEquals(listOf(red), text.strokeGradientColors!!.toList())
        assertEquals(2f, text.strokeWidth)
        assertEquals(TextAlignment.START, text.horizontalAlignment)
        assertEquals(0, activity.supportFragmentManager.backStackEntryCount)
    }

    // The clear button works only on a text that has letters: it empties the text, shows the
    // backspace icon and turns itself off; done keeps the empty text as a sticker of the project.
    @Test
    fun clearEmptiesTheTextAndDoneKeepsIt() {
        val activity = openEditor()
        pickOption(activity, AlignMode.TEXT)
        val clear = activity.findViewById<View>(R.id.text_clear)
        val icon = activity.findViewById<ImageView>(R.id.text_clear_icon)
        assertFalse(clear.isEnabled)
        activity.findViewById<EditText>(R.id.text_input).setText("Hi")
        assertTrue(clear.isEnabled)
        assertEquals(R.drawable.ic_close, shadowOf(icon.drawable).createdFromResId)
        clear.performClick()
        assertFalse(clear.isEnabled)
        assertEquals(R.drawable.ic_backspace, shadowOf(icon.drawable).createdFromResId)
        activity.findViewById<View>(R.id.global_keyboard_dismiss).performClick()
        idle(100)
        assertEquals("", (activity.editorViewModel.sticker.value.stickerList.single() as TextSticker).textDrawable.text)
    }
}
