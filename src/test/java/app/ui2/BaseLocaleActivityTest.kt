/*
 * Checks three things a subclass inherits from BaseLocaleActivity, using a minimal Screen activity
 * built by Robolectric. A language stored in the default shared preferences overrides the JVM
 * default locale when the activity is created. Touch events are dropped between pause and resume.
 * Back presses go first to an attached fragment that claims them. Screen counts ACTION_DOWN events
 * on its content view, so the touch test reads that counter after each lifecycle change.
 */
package app.ui2

import android.os.Bundle
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.Fragment
import com.galdafen.droid.gifmaker.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class BaseLocaleActivityTest {
    class Screen : BaseLocaleActivity() {
        var touches = 0
        override fun onCreate(savedInstanceState: Bundle?) {
            // The theme is set before super.onCreate, so it is already in place when the base
            // class creates the activity.
            setTheme(R.style.Theme_GifMaker)
            super.onCreate(savedInstanceState)
            // The listener consumes every event by returning true, and it counts only ACTION_DOWN,
            // so one call to touch adds exactly one.
            setContentView(View(this).apply { setOnTouchListener { _, e -> if (e.action == MotionEvent.ACTION_DOWN) touches++; true } })
        }
    }

    class ClaimingFragment : BaseFragment() {
        /**
         * A fragment that claims back presses makes the base activity hand onBackPressed to it
         * instead of navigating back.
         */
        override val handlesBackPress = true
    }

    /**
     * Sends a single ACTION_DOWN through the activity's dispatchTouchEvent, so the base class's
     * own filtering runs before the content view sees the event.
     */
    private fun touch(screen: Screen) {
        val now = SystemClock.uptimeMillis()
        screen.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
    }

    @Test
    fun savedLanguageWinsOverSystemLanguage() {
        Locale.setDefault(Locale.ENGLISH)
        val app = RuntimeEnvironment.getApplication()
        // Writes the key into the app's default preferences file, named by the package name plus
        // "_preferences". commit makes the value stored before the activity is created.
        app.getSharedPreferences(app.packageName + "_preferences", 0).edit()
            .putString("Locale.Helper.Selected.Language", "fr").commit()
        val screen = Robolectric.buildActivity(Screen::class.java).create().get()
        // create() alone is enough because the locale is applied while the activity is created.
        // The first locale of the resources' configuration is the one the activity uses.
        assertEquals("fr", screen.resources.configuration.locales[0].language)
    }

    @Test
    fun touchesAreSwallowedWhilePaused() {
        val controller = Robolectric.buildActivity(Screen::class.java).setup()
        touch(controller.get())
        assertEquals(1, controller.get().touches)
        controller.pause()
        // While paused the count stays at 1, so this touch never reached the view.
        touch(controller.get())
        assertEquals(1, controller.get().touches)
        controller.resume()
        // After resume touches get through again, and the count goes to 2.
        touch(controller.get())
        assertEquals(2, controller.get().touches)
    }

    @Test
    fun backGoesToClaimingFragmentElseBackNavigation() {
        val screen = Robolectric.buildActivity(Screen::class.java).setup().get()
        val fm = screen.supportFragmentManager
        // A plain fragment added with addToBackStack gives one back stack entry for a normal back
        // navigation to pop.
        fm.beginTransaction().add(Fragment(), "plain").addToBackStack(null).commit()
        fm.executePendingTransactions()
        // The claiming fragment is added without a back stack entry, so the count stays at 1 as
        // long as its claim is honoured.
        fm.beginTransaction().add(ClaimingFragment(), "claims").commitNow()
        screen.onBackPressed()
        // Still 1: the press went to the claiming fragment and nothing was popped.
        assertEquals(1, fm.backStackEntryCount)
        // Once the claiming fragment is removed, the next press falls back to back navigation,
        // which pops the plain fragment's entry.
        fm.beginTransaction().remove(fm.findFragmentByTag("claims")!!).commitNow()
        screen.onBackPressed()
        // The pop is posted as a pending transaction, so it is run before the entries are counted.
        fm.executePendingTransactions()
        assertEquals(0, fm.backStackEntryCount)
    }
}
