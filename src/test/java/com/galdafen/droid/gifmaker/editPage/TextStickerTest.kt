package com.galdafen.droid.gifmaker.editPage

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adjust.AdjustFragment
import app.editor.clicks.ClickDebounce
import app.text.editor.TextEditorFragment
import com.galdafen.droid.gifmaker.R
import com.galdafen.droid.gifmaker.fingerTap
import com.galdafen.droid.gifmaker.data.projectDB.resetProjectDatabase
import com.google.android.material.tabs.TabLayout
import editoption.AlignMode
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stickers.TextSticker
import textdrawable.OutlinedTextDrawable
import textdrawable.TextAlignment

@RunWith(RobolectricTestRunner::class)
class TextStickerTest {
    @Before
    @After
    fun closeAndDelete() = resetProjectDatabase()

    private fun openEditor() = openEditorOn(List(2) { Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) } })

    // A tapped tab's pager scrolls to its page as the screen is drawn: frames of half a second.
    private fun drawn(activity: EditActivity) {
        val root = activity.window.decorView
        repeat(3) {
            idle(200)
            root.draw(Canvas(Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)))
        }
    }

    // Opens the text editor's style tab [tab] (1 font, 2 adjust, 3 template).
    private fun styleTab(activity: EditActivity, tab: Int) {
        fingerTap(activity.findViewById<TabLayout>(R.id.style_tab).getTabAt(tab)!!.view)
        drawn(activity)
    }

    private fun tapRow(list: RecyclerView, position: Int) {
        fingerTap(dragIntoView(list, position))
    }

    // The adjust tab's page whose tab reads [title].
    private fun adjustPage(activity: EditActivity, title: Int): View {
        val adjust = TextEditorFragment.instance!!.childFragmentManager.fragments.filterIsInstance<AdjustFragment>().single()
        val tab = (0 until adjust.categoryTab.tabCount).map { adjust.categoryTab.getTabAt(it)!! }.single { it.text == activity.getString(title) }
        fingerTap(tab.view)
        drawn(activity)
        return adjust.adjustAdapter.adjustmentFragments[tab.position]!!.requireView()
    }

    private fun checkStyle(text: OutlinedTextDrawable) {
        val red = Color.parseColor("#F44336")
        assertEquals("Hello", text.text)
        assertEquals(R.font.alboroto, text.fontStyle.resId)
        assertEquals(listOf(red), text.fillColors!!.toList())
        assertEquals(listOf(red), text.strokeGradientColors!!.toList())
        assertEquals(2f, text.strokeWidth)
        assertEquals(TextAlignment.START, text.horizontalAlignment)
    }

    // A typed text with a font, a template, the red of the Color page, the red outline of the
    // Outline page and start alignment (Align page), kept with the keyboard's done: the sticker view
    // shows it and the project's sticker data holds the same sticker; the template keeps the font.
    // Leaving the editor (back, OK) saves it, and the project reopened from the Saved tab has it.
    @Test
    fun typedStyledTextIsInTheProject() {
        val controller = openEditor()
        val activity = controller.get()
        pickOption(activity, AlignMode.TEXT)
        activity.findViewById<EditText>(R.id.text_input).setText("Hello")
        styleTab(activity, 1)
        tapRow(activity.findViewById(R.id.font_recycler), 2)
        styleTab(activity, 3)
        tapRow(activity.findViewById(R.id.template_list), 1)
        styleTab(activity, 2)
        for (page in listOf(R.string.color, R.string.text_outline)) tapRow(adjustPage(activity, page).findViewById(R.id.slider_color_list), 3)
        val align = adjustPage(activity, R.string.align)
        // The Align page's bars are labelled by what they set: letter spacing, then line spacing.
        assertEquals(listOf("Letter spacing", "Line spacing"), listOf(R.id.align_letter_spacing_row, R.id.align_line_spacing_row)
            .map { align.findViewById<View>(it).findViewById<TextView>(R.id.label_text).text.toString() })
        fingerTap(align.findViewById(R.id.icon_ie_block_left))
        fingerTap(activity.findViewById(R.id.global_keyboard_dismiss))
        idle(100)
        // Tapped again, the text opens its edit bar, whose buttons name what they do to a text.
        fingerTap(activity.binding.stickerView)
        assertEquals(listOf("Add", "Edit", "FONT", "Adjust", "STYLE"), editBarLabels(activity))

        val sticker = activity.editorViewModel.sticker.value.stickerList.single() as TextSticker
        assertSame(activity.binding.stickerView.stickerList.single(), sticker)
        checkStyle(sticker.textDrawable)
        assertEquals(0, activity.supportFragmentManager.backStackEntryCount)

        leave(controller)
        val reopened = openFromSavedTab()
        val text = reopened.editorViewModel.sticker.value.stickerList.single() as TextSticker
        assertSame(reopened.binding.stickerView.stickerList.single(), text)
        checkStyle(text.textDrawable)
    }

    // The clear button works only on a text that has letters: it empties the text, shows the
    // backspace icon and turns itself off; done keeps the empty text as a sticker of the project.
    @Test
    fun clearEmptiesTheTextAndDoneKeepsIt() {
        val activity = openEditor().get()
        pickOption(activity, AlignMode.TEXT)
        val clear = activity.findViewById<View>(R.id.text_clear)
        val icon = activity.findViewById<ImageView>(R.id.text_clear_icon)
        assertFalse(clear.isEnabled)
        activity.findViewById<EditText>(R.id.text_input).setText("Hi")
        assertTrue(clear.isEnabled)
        assertEquals(R.drawable.ic_close, shadowOf(icon.drawable).createdFromResId)
        fingerTap(clear)
        assertFalse(clear.isEnabled)
        assertEquals(R.drawable.ic_backspace, shadowOf(icon.drawable).createdFromResId)
        fingerTap(activity.findViewById(R.id.global_keyboard_dismiss))
        idle(100)
        assertEquals("", (activity.editorViewModel.sticker.value.stickerList.single() as TextSticker).textDrawable.text)
    }

    // The editor's back control leaves an open page by the page's own back rule: on a style tab of
    // a new text it cancels the text, which goes; on the Adjust page it takes back the change.
    @Test
    fun backControlLeavesAPageByItsOwnRule() {
        val activity = openEditor().get()
        fun back() {
            ClickDebounce.lastClickTime = null
            fingerTap(activity.findViewById(R.id.editor_back_button))
            idle(100)
        }
        pickOption(activity, AlignMode.TEXT)
        styleTab(activity, 1)
        back()
        assertEquals(0, activity.supportFragmentManager.backStackEntryCount)
        assertTrue(activity.binding.stickerView.stickerList.isEmpty())

        pickOption(activity, AlignMode.ADJUST)
        fingerTap(activity.findViewById(R.id.seek_end_icon))
        assertNotEquals(0f, activity.editorViewModel.adjustment.value.brightness)
        back()
        assertEquals(0, activity.supportFragmentManager.backStackEntryCount)
        assertEquals(0f, activity.editorViewModel.adjustment.value.brightness)
    }
}
