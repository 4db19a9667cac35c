/*
 * Runs NavHostActivity with a binding built in code and a two-route graph. Back moves up the graph
 * and finishes the activity at the start route. Window insets dispatched to the root end up in the
 * activity's view-model stores, the same store objects that a page's BaseFragment reads. The
 * navigation host is added inside attachNavController before the base class wires it.
 */
package app.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.createGraph
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.fragment
import app.binding.ScreenBinding
import app.fragment.BaseFragment
import com.galdafen.droid.gifmaker.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NavHostActivityTest {
    /**
     * The binding's root is the container that hosts the navigation fragment.
     */
    class Bound(private val root: FragmentContainerView) : ScreenBinding {
        override fun getRoot() = root
    }

    class Page : BaseFragment()

    /**
     * The theme is applied in preCreate, and the binding and navigation host are built without a
     * layout resource.
     */
    class Screen : NavHostActivity() {
        override fun preCreate() = setTheme(R.style.Theme_GifMaker)

        /**
         * The container needs an id, because the fragment transaction below places the
         * NavHostFragment by view id.
         */
        override fun onCreateViewBinding(inflater: LayoutInflater, container: ViewGroup?): ScreenBinding =
            Bound(FragmentContainerView(this).apply { id = View.generateViewId() })

        override fun findNavHostView(binding: ScreenBinding) = binding.root as FragmentContainerView

        /**
         * The host is committed with commitNow so its navController exists before the graph is set
         * and before super.attachNavController runs.
         */
        override fun attachNavController(viewBinding: ScreenBinding, savedInstanceState: Bundle?) {
            val host = NavHostFragment()
            supportFragmentManager.beginTransaction().add(findNavHostView(viewBinding).id, host).commitNow()
            // Route "first" is the start destination, which makes it where back stops navigating
            // and finishes instead.
            host.navController.graph = host.navController.createGraph(startDestination = "first") {
                fragment<Page>("first")
                fragment<Page>("second")
            }
            super.attachNavController(viewBinding, savedInstanceState)
        }
    }

    @Test
    fun backNavigatesUpUntilTheStartThenFinishes() {
        val screen = Robolectric.buildActivity(Screen::class.java).setup().get()
        // Navigating to "second" puts it on top of "first", so the first back press has a route to
        // return to.
        screen.navController.navigate("second")
        screen.onBackPressedDispatcher.onBackPressed()
        assertEquals("first", screen.navController.currentDestination?.route)
        assertFalse(screen.isFinishing)
        screen.onBackPressedDispatcher.onBackPressed()
        // At the start route there is nothing to pop, so back finishes the activity.
        assertTrue(screen.isFinishing)
    }

    @Test
    fun windowInsetsReachTheScreenStoresThatFragmentsRead() {
        val screen = Robolectric.buildActivity(Screen::class.java).setup().get()
        // Top 24 and bottom 48 px are given as system-bar insets, so the store's value can be
        // compared with them exactly.
        val bars = Insets.of(0, 24, 0, 48)
        ViewCompat.dispatchApplyWindowInsets(
            screen.viewBinding.root,
            WindowInsetsCompat.Builder().setInsets(WindowInsetsCompat.Type.systemBars(), bars).build()
        )
        assertEquals(bars, screen.secondaryViewModelStore.value)
        // The tertiary store reads 0 after this dispatch.
        assertEquals(0, screen.tertiaryViewModelStore.value)
        // The page is the NavHostFragment's current child, which is the start route "first".
        val page = (screen.supportFragmentManager.fragments.first() as NavHostFragment).childFragmentManager.fragments.first()
        // BaseFragment reads its system-bars store as the whole insets and its insets store as the bars.
        assertSame(screen.primaryViewModelStore, (page as BaseFragment).systemBarsInsetsStore)
        assertSame(screen.secondaryViewModelStore, page.insetsStore)
    }
}
