/*
 * Drives the settings screen reached from the home screen and checks what its rows do.
 * openSettings marks onboarding as visited, as on a later start, taps the home toolbar's left icon
 * and builds the settings activity from the intent that tap recorded; both tests begin with it.
 * The first test follows the policy rows into the bundled pages and then checks the cache row and
 * the gallery order toggle with its stored preference. The second test turns auto-save on, opens
 * an editor and checks that back saves one project without a new dialog.
 */
package com.galdafen.droid.gifmaker.settings

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Rect
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import belka.us.androidtoggleswitch.widgets.ToggleSwitch
import com.galdafen.droid.gifmaker.R
import com.galdafen.droid.gifmaker.fingerTap
import com.galdafen.droid.gifmaker.creategif.CreateGifActivity
import com.galdafen.droid.gifmaker.data.projectDB.AppDatabase
import com.galdafen.droid.gifmaker.data.projectDB.onWorker
import com.galdafen.droid.gifmaker.data.projectDB.resetProjectDatabase
import com.galdafen.droid.gifmaker.editPage.idle
import com.galdafen.droid.gifmaker.editPage.openEditorOn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SettingsRowsTest {
    /** A later start's home screen, whose toolbar's left icon opens the settings screen. */
    private fun openSettings(): SettingsActivity {
        // commit() writes at once, so the flag is stored before the home activity reads it during
        // setup.
        RuntimeEnvironment.getApplication().getSharedPreferences("app_prefs", Context.MODE_PRIVATE).edit()
            .putBoolean("onboard_page_visited", true).commit()
        val home = Robolectric.buildActivity(CreateGifActivity::class.java).setup().get()
        fingerTap(home.findViewById(R.id.img_left_side))
        // nextStartedActivity only returns the intent the tap recorded; nothing was started, so
        // the settings activity is built from it here.
        return Robolectric.buildActivity(SettingsActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
    }

    // From the home toolbar's left icon: the privacy and terms rows open the bundled pages, clearing
    // an empty cache says so, and the gallery order toggle shows its two choices and stores the one
    // tapped.
    @Test
    fun rowsDoWhatTheySay() {
        val app = RuntimeEnvironment.getApplication()
        val prefs = app.getSharedPreferences("app_prefs", Context.MODE_PRIVATE)
        val settings = openSettings()

        // Each pair is a row id and the heading its page must contain.
        for ((row, title) in listOf(R.id.settings_sixth_item to "Privacy policy", R.id.settings_seventh_item to "Terms of use")) {
            fingerTap(settings.findViewById(row))
            val opened = shadowOf(settings).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, opened.action)
            // The page is read through the content resolver from the intent's data URI, so that
            // URI must open as a stream, or the test fails here.
            val page = app.contentResolver.openInputStream(opened.data!!)!!.bufferedReader().use { it.readText() }
            // The page text is the assertion message, so a failure shows what was opened instead.
            assertTrue(page, page.contains("<h1>$title</h1>"))
        }

        // The cache is emptied before the tap, so the row is checked on an empty cache: it must
        // still show its toast and leave the folder empty.
        app.cacheDir.listFiles()!!.forEach { it.deleteRecursively() }
        fingerTap(settings.findViewById(R.id.settings_eleventh_item))
        assertEquals("Cache cleared", ShadowToast.getTextOfLatestToast())
        assertEquals(0, app.cacheDir.list()!!.size)

        val toggle = settings.findViewById<ToggleSwitch>(R.id.settings_gallery_order_toggle)
        assertEquals(listOf("Newest first", "Oldest first"), (0 until toggle.childCount).map { (toggle.getChildAt(it) as TextView).text.toString() })
        // Position 0 is checked at first; tapping position 1 must store false, and since the
        // default passed to getBoolean is true, a key that was never written fails the check.
        assertEquals(0, toggle.checkedTogglePosition)
        fingerTap(toggle.getChildAt(1))
        assertFalse(prefs.getBoolean("gallery_newest_first", true))
    }

    // With "Save projects automatically" turned on by its switch, back in the editor saves the
    // project and leaves with no dialog.
    @Test
    fun autoSaveSwitchSavesTheProjectOnBack() {
        // The database is reset first, so the count of one project at the end counts only this
        // test's project.
        resetProjectDatabase()
        val app = RuntimeEnvironment.getApplication()
        val settings = openSettings()
        val switch = settings.findViewById<SwitchCompat>(R.id.settings_auto_save_switch)
        // Asking for the switch's whole area on screen, at once, scrolls it into view before the
        // tap.
        switch.requestRectangleOnScreen(Rect(0, 0, switch.width, switch.height), true)
        fingerTap(switch)
        assertTrue(switch.isChecked)

        val editor = openEditorOn(listOf(Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888))).get()
        // The dialogs shown so far are kept, so the comparison after back proves that no new
        // dialog opened.
        val dialogs = ShadowDialog.getShownDialogs().toList()
        editor.onBackPressedDispatcher.onBackPressed()
        idle()
        assertEquals(dialogs, ShadowDialog.getShownDialogs())
        assertTrue(editor.isFinishing)
        // Exactly one project row after back means leaving the editor saved the project.
        onWorker { assertEquals(1, AppDatabase.getInstance(app).mainProjectDao.getAllMainProject().size) }
    }
}
