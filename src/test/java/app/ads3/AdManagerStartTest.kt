/*
 * Starts the real application and its home screen under Robolectric with no ad available, then
 * checks the ad holder's state: loading at start-up, failed after the main looper runs, and a new
 * retry task after 3 s. Throughout, the home screen stays open and shows its toolbar title.
 */
package app.ads3

import android.content.Context
import android.widget.TextView
import com.galdafen.droid.gifmaker.R
import com.galdafen.droid.gifmaker.application.MyApplication
import com.galdafen.droid.gifmaker.creategif.CreateGifActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class AdManagerStartTest {
    // The app starts its ad holder; the ads stand-in has no ad, so each load fails and, while the
    // home screen is in front, is tried again after 3 s; the screen stays whole.
    @Test
    fun adLoadFailsAndHomeStaysWhole() {
        val app = RuntimeEnvironment.getApplication() as MyApplication
        // The onboarding flag is written before the home activity is built, because the home
        // screen is created after this line.
        app.getSharedPreferences("app_prefs", Context.MODE_PRIVATE).edit().putBoolean("onboard_page_visited", true).commit()
        val manager = app.adManager
        // Loading has already begun, because only the application was created at this point and no
        // screen exists yet.
        assertTrue(manager.isLoading)
        val home = Robolectric.buildActivity(CreateGifActivity::class.java).setup().get()
        // Running the pending main-thread work delivers the failed load.
        ShadowLooper.idleMainLooper()
        assertTrue(manager.loadFailed)
        assertFalse(manager.isLoading)
        assertNull(manager.ad)
        val retry = manager.timeoutTask
        assertNotNull(retry)
        // Advancing 3 s runs the retry, which fails again and schedules a fresh task, so the task
        // object differs from the one saved before.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        assertTrue(manager.loadFailed)
        assertTrue(manager.timeoutTask !== retry)
        assertFalse(home.isFinishing)
        assertEquals("Home", home.findViewById<TextView>(R.id.create_toolbar_title).text.toString())
    }
}
