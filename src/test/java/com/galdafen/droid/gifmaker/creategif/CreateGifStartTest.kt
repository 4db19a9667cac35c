/*
 * Drives the launcher activity through a first start and a later start. On a first start
 * CreateGifActivity finishes and starts OnBoardingActivity, whose navigation graph is walked with
 * fingerTap up to the purchase page and then closed back to the home screen. With
 * "onboard_page_visited" stored, the home screen opens directly. Each bottom navigation tab is
 * then tapped in turn, and back handling is checked up to the final press that exits the process,
 * caught by a temporary security manager. The texts are read from visible views, so the checks
 * cover the words shown on screen.
 */
package com.galdafen.droid.gifmaker.creategif

import android.content.Context
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.galdafen.droid.gifmaker.R
import com.galdafen.droid.gifmaker.fingerTap
import com.galdafen.droid.gifmaker.creategif.fragment.CreateFragment
import com.galdafen.droid.gifmaker.creategif.fragment.GifFragment
import com.galdafen.droid.gifmaker.creategif.fragment.SettingsKeyBoardFragment
import com.galdafen.droid.gifmaker.creategif.saved.SavedGifFragment
import com.galdafen.droid.gifmaker.onboard.OnBoardingActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class CreateGifStartTest {
    // On a first start the launcher hands over to onboarding: agree, next through the two feature
    // pages to the purchase page (no store products, so no free-trial page), whose close button
    // ends onboarding on the home screen.
    @Test
    fun firstStartGoesThroughOnboarding() {
        // setup runs create, start and resume. The activity is already finishing at that point,
        // which shows it hands off on a first start.
        val launcher = Robolectric.buildActivity(CreateGifActivity::class.java).setup().get()
        assertTrue(launcher.isFinishing)
        // nextStartedActivity takes the next intent from Robolectric's record of started
        // activities.
        val next = shadowOf(launcher).nextStartedActivity
        assertEquals(OnBoardingActivity::class.java.name, next.component!!.className)
        // The onboarding activity is built from the very intent the launcher sent, so any extras
        // carry over.
        val onboarding = Robolectric.buildActivity(OnBoardingActivity::class.java, next).setup().get()
        // single() requires the activity to hold exactly one fragment, the navigation host.
        val host = onboarding.supportFragmentManager.fragments.single() as NavHostFragment
        assertEquals(R.id.content, host.navController.currentDestination!!.id)
        // The printed line is only for reading the test output; the assertions do the checking.
        println("First start: ${launcher.javaClass.simpleName} hands over to ${onboarding.javaClass.simpleName}, " +
            "page ${host.childFragmentManager.primaryNavigationFragment!!.javaClass.simpleName}: " +
            texts(onboarding.window.decorView).joinToString(" | "))
        assertTrue(texts(onboarding.window.decorView).containsAll(listOf("Welcome to", "GIF Maker")))
        // Each pair is the control to tap and the destination expected after the tap. The agree
        // button leads to the first page, and the image then moves on twice, reaching the purchase
        // page.
        val pages = listOf(R.id.agree_and_continue_button to R.id.en_android,
            R.id.onboarding_image to R.id.he_android, R.id.onboarding_image to R.id.onboarding_purchase_page)
        for ((button, page) in pages) {
            // The clock moves one second ahead before each tap, so anything the page posts with a
            // delay has already run.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            fingerTap(onboarding.findViewById(button))
            // Idling runs the work the tap posts, so the navigation has happened before the
            // destination is read.
            ShadowLooper.idleMainLooper()
            assertEquals(page, host.navController.currentDestination!!.id)
        }
        // close_button is looked up in the current page's own view, because that page is a child
        // fragment of the nav host.
        fingerTap(host.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById(R.id.close_button))
        assertTrue(onboarding.isFinishing)
        val home = shadowOf(onboarding).nextStartedActivity
        assertEquals(CreateGifActivity::class.java.name, home.component!!.className)
        // Started from the intent onboarding sent, the home activity does not finish this time,
        // unlike on the first start.
        assertFalse(Robolectric.buildActivity(CreateGifActivity::class.java, home).setup().get().isFinishing)
    }

    // A later start opens the home screen; each tab of the bottom navigation opens its page and
    // can be left again (the Theme page's enable button opens the system's keyboard settings); back twice within 2 s leaves the app, once does not.
    @Test
    fun laterStartOpensHomeAndWalksTheTabs() {
        val controller = startHome()
        val activity = controller.get()
        val nav = activity.findViewById<BottomNavigationView>(R.id.create_nav_view)
        val title = activity.findViewById<TextView>(R.id.create_toolbar_title)
        assertEquals("Home", title.text.toString())
        assertTrue(current(activity) is CreateFragment)
        // What the home screen shows reads as words, not resource names.
        val items = (0 until nav.menu.size()).map { nav.menu.getItem(it).title.toString() }
        // The tiles come from the fragment's root view when it is a RecyclerView, otherwise from
        // the root's first child.
        val tiles = texts(current(activity)!!.requireView().let { v ->
            if (v is RecyclerView) v else (v as ViewGroup).getChildAt(0) })
        println("Later start: ${activity.javaClass.simpleName} shows the home screen\n  toolbar: ${title.text}" +
            "\n  navigation: ${items.joinToString(" | ")}\n  tiles: ${tiles.joinToString(" | ")}")
        assertEquals(listOf("Home", "GIFs", "Create", "Saved", "Theme"), items)
        assertTrue(tiles.contains("Video to GIF"))
        // Fails, naming the text, if any shown label contains an underscore or one of the words
        // label, title, button, desc, msg or nav in any case. Such a label would be a resource
        // name shown in place of its text.
        for (text in items + tiles) assertFalse(text, Regex("(?i)_|\\b(label|title|button|desc|msg|nav)\\b").containsMatchIn(text))
        // The tabs are visited in an order that ends on Home, so the back checks below start from
        // the home page.
        val tabs = listOf(
            Triple(R.id.GifFragment, GifFragment::class.java, "GIFs"),
            Triple(R.id.SavedGifFragment, SavedGifFragment::class.java, "Saved"),
            Triple(R.id.SettingsKeyBoardFragment, SettingsKeyBoardFragment::class.java, "Theme"),
            Triple(R.id.HomeFragment, CreateFragment::class.java, "Home"),
        )
        for ((id, page, name) in tabs) {
            fingerTap(nav.findViewById(id))
            ShadowLooper.idleMainLooper()
            // Each tap must swap the nav host's primary fragment for that tab's page and put the
            // tab's name in the toolbar.
            assertEquals(page, current(activity)!!.javaClass)
            assertEquals(name, title.text.toString())
            // The Theme page must also show its first step, and its enable button must open the
            // system's input method settings.
            if (name == "Theme") {
                assertTrue(texts(current(activity)!!.requireView()).contains("Step 1: Turn on the GIF keyboard in your settings."))
                fingerTap(activity.findViewById(R.id.enable_keyboard_button))
                assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, shadowOf(activity).nextStartedActivity.action)
            }
            // The tapped item must also be the selected one in the bottom navigation.
            assertEquals(id, nav.selectedItemId)
        }

        // The first press only warns with a toast and does not finish the activity.
        activity.onBackPressedDispatcher.onBackPressed()
        assertFalse(activity.isFinishing)
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast())
        // Moving 2.1 s ahead puts the next press outside the 2 s window, so it counts as a first
        // press again and also does not finish the activity.
        ShadowLooper.idleMainLooper(2100, TimeUnit.MILLISECONDS)
        activity.onBackPressedDispatcher.onBackPressed()
        assertFalse(activity.isFinishing)

        // The second press ends the process: the exit is caught here.
        @Suppress("DEPRECATION")
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: java.security.Permission?) {}
            override fun checkExit(status: Int) = throw ExitCalled()
        })
        // runCatching catches the ExitCalled thrown from the press. The finally block removes the
        // security manager even if the press does not exit, so later tests run without it.
        val exit = try {
            runCatching { activity.onBackPressedDispatcher.onBackPressed() }.exceptionOrNull()
        } finally {
            @Suppress("DEPRECATION") System.setSecurityManager(null)
        }
        // The exit was requested by this press, the second within the window.
        assertTrue(exit is ExitCalled)
        // The activity was also finished before the exit call.
        assertTrue(activity.isFinishing)
        // The lifecycle is wound down so the activity is destroyed before the next test.
        controller.pause().stop().destroy()
    }

    private class ExitCalled : SecurityException()

    /**
     * With "onboard_page_visited" set to true in "app_prefs", the launcher goes straight to the
     * home screen instead of onboarding.
     */
    private fun startHome(): ActivityController<CreateGifActivity> {
        val app = RuntimeEnvironment.getApplication()
        app.getSharedPreferences("app_prefs", Context.MODE_PRIVATE).edit()
            .putBoolean("onboard_page_visited", true).commit()
        return Robolectric.buildActivity(CreateGifActivity::class.java).setup()
    }

    // The texts of the shown text views under [view], in layout order.
    private fun texts(view: View): List<String> = when {
        // A view that is not VISIBLE is skipped along with all its children.
        view.visibility != View.VISIBLE -> emptyList()
        // Line breaks become spaces, so a wrapped label compares as one string, and blank texts
        // are dropped.
        view is TextView -> listOf(view.text.toString().replace('\n', ' ')).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * The shown page is the primary navigation fragment of the nav host's child manager. The !!
     * fails if no nav_host_fragment is found.
     */
    private fun current(activity: CreateGifActivity): Fragment? =
        activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            .childFragmentManager.primaryNavigationFragment
}
