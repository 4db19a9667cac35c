package com.galdafen.droid.gifmaker.settings

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import belka.us.androidtoggleswitch.widgets.ToggleSwitch
import com.galdafen.droid.gifmaker.R
import com.galdafen.droid.gifmaker.creategif.CreateGifActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SettingsRowsTest {
    // From the home toolbar's left icon: the privacy and terms rows open the bundled pages, clearing
    // an empty cache says so, and the gallery order toggle shows its two choices and stores the one
    // tapped.
    @Test
    fun rowsDoWhatTheySay() {
        val app = RuntimeEnvironment.getApplication()
        val prefs = app.getSharedPreferences("app_prefs", Context.MODE_PRIVATE)
        prefs.edit().putBoolean("onboard_page_visited", true).commit()
        val home = Robolectric.buildActivity(CreateGifActivity::class.java).setup().get()
        home.findViewById<View>(R.id.img_left_side).performClick()
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()

        for ((row, title) in listOf(R.id.settings_sixth_item to "Privacy policy", R.id.settings_seventh_item to "Terms of use")) {
            settings.findViewById<View>(row).performClick()
            val opened = shadowOf(settings).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, opened.action)
            val page = app.contentResolver.openInputStream(opened.data!!)!!.bufferedReader().use { it.readText() }
            assertTrue(page, page.contains("<h1>$title</h1>"))
        }

        app.cacheDir.listFiles()!!.forEach { it.deleteRecursively() }
        settings.findViewById<View>(R.id.settings_eleventh_item).performClick()
        assertEquals("Cache cleared", ShadowToast.getTextOfLatestToast())
        assertEquals(0, app.cacheDir.list()!!.size)

        val toggle = settings.findViewById<ToggleSwitch>(R.id.settings_gallery_order_toggle)
        assertEquals(listOf("Newest first", "Oldest first"), (0 until toggle.childCount).map { (toggle.getChildAt(it) as TextView).text.toString() })
        assertEquals(0, toggle.checkedTogglePosition)
        toggle.getChildAt(1).performClick()
        assertFalse(prefs.getBoolean("gallery_newest_first", true))
    }
}
