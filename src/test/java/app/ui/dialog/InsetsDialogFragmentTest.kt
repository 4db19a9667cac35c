/*
 * Checks a sheet built on InsetsDialogFragment. Callbacks queued in onEndAnimationCallbacks run
 * when an enter animation ends, never on an exit, and are cleared after they run, so a later enter
 * runs none. The play helper ends an animation inside a single call.
 */
package app.ui.dialog

import android.os.Bundle
import android.view.animation.AnimationUtils
import android.view.animation.Transformation
import androidx.appcompat.app.AppCompatActivity
import com.galdafen.droid.gifmaker.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class InsetsDialogFragmentTest {
    class Host : AppCompatActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(R.style.Theme_GifMaker)
            super.onCreate(savedInstanceState)
        }
    }

    class Sheet : InsetsDialogFragment()

    private fun play(sheet: Sheet, enter: Boolean) {
        /**
         * Asks the fragment for the animation it would run for the given direction, built on the
         * fade-in resource.
         */
        val animation = sheet.onCreateAnimation(0, enter, android.R.anim.fade_in)!!
        animation.initialize(10, 10, 10, 10)
        /**
         * Start time 0, with a sample time a minute after now, puts the animation well past its
         * end, so the one getTransformation call ends it and fires its end listener.
         */
        animation.startTime = 0
        animation.getTransformation(AnimationUtils.currentAnimationTimeMillis() + 60_000, Transformation())
    }

    @Test
    fun endCallbacksRunOnceWhenAnEnterAnimationEnds() {
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        val sheet = Sheet()
        // The sheet is shown and its transaction executed, so the fragment is added before the
        // animations play.
        sheet.show(host.supportFragmentManager, "sheet")
        host.supportFragmentManager.executePendingTransactions()
        var runs = 0
        sheet.onEndAnimationCallbacks.value.add { runs++ }
        play(sheet, enter = false)
        // An exit animation leaves the queued callback unrun.
        assertEquals(0, runs)
        play(sheet, enter = true)
        assertEquals(1, runs)
        // The enter end runs the callback once and empties the list.
        assertTrue(sheet.onEndAnimationCallbacks.value.isEmpty())
        play(sheet, enter = true)
        // The list is empty, so a second enter has nothing to run.
        assertEquals(1, runs)
    }
}
