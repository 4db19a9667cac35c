/*
 * Drives BindingFragment through a real activity. The binding can be read only while the
 * fragment's view exists, and actions queued with whenBound run once: when the view is created, or
 * at once if it already exists. sessionId is kept across activity recreation.
 */
package app.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.galdafen.droid.gifmaker.R
import k2.a_2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BindingFragmentTest {
    /**
     * Wraps a plain FrameLayout as the root, so the test needs no layout resource.
     */
    class Bound(private val root: FrameLayout) : a_2 {
        override fun getRoot() = root
    }

    /**
     * Builds its binding in code rather than by inflating a layout.
     */
    class Screen : BindingFragment<Bound>() {
        override fun onCreateViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
            Bound(FrameLayout(inflater.context))
    }

    class Host : AppCompatActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(R.style.Theme_GifMaker)
            super.onCreate(savedInstanceState)
            // The fragment is added only on first creation; after recreation the fragment manager
            // restores it under the "screen" tag, so no duplicate is added.
            if (savedInstanceState == null)
                supportFragmentManager.beginTransaction().add(android.R.id.content, Screen(), "screen").commitNow()
        }
    }

    @Test
    fun bindingLivesOnlyWithTheViewAndQueuedActionsRunOnce() {
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        val screen = Screen()
        var runs = 0
        // This action is queued, because the fragment has no view yet.
        screen.whenBound { runs++ }
        // Reading the binding before the view exists throws instead of returning null.
        assertThrows(IllegalStateException::class.java) { screen.getBinding() }
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        // Adding the fragment creates its view, and the queued action runs exactly once.
        assertEquals(1, runs)
        screen.whenBound { runs++ }
        // Once the view exists, a new whenBound action runs at once, which takes the count from 1
        // to 2.
        assertEquals(2, runs)
        host.supportFragmentManager.beginTransaction().remove(screen).commitNow()
        // After removal destroys the view, the binding is gone again.
        assertThrows(IllegalStateException::class.java) { screen.getBinding() }
    }

    @Test
    fun sessionIdSurvivesRecreation() {
        val controller = Robolectric.buildActivity(Host::class.java).setup()
        val first = controller.get().supportFragmentManager.findFragmentByTag("screen") as Screen
        val id = first.sessionId
        controller.recreate()
        val second = controller.get().supportFragmentManager.findFragmentByTag("screen") as Screen
        // Recreation yields a new fragment instance, yet it reports the first instance's
        // sessionId.
        assertNotSame(first, second)
        assertEquals(id, second.sessionId)
    }
}
