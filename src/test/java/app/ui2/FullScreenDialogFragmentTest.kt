/*
 * Shows a FullScreenDialogFragment in a plain AppCompat host and follows which window animation
 * style its dialog carries through the host's lifecycle. The first show uses the reversed circular
 * style, a pause switches it to the circular one, and resuming or recreating the host leaves it
 * with no animation, so a dialog that comes back does not play its reveal again.
 */
package app.ui2

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.galdafen.droid.gifmaker.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FullScreenDialogFragmentTest {
    class Host : AppCompatActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(R.style.Theme_GifMaker)
            super.onCreate(savedInstanceState)
        }
    }

    class Sheet : FullScreenDialogFragment()

    /**
     * The sheet is looked up by tag on every call, because recreate replaces the fragment and its
     * dialog with new instances.
     */
    private fun animations(host: Host) =
        (host.supportFragmentManager.findFragmentByTag("sheet") as Sheet).dialog!!.window!!.attributes.windowAnimations

    @Test
    fun firstShowRevealsAndRecreatedDialogAppearsWithoutAnimation() {
        val controller = Robolectric.buildActivity(Host::class.java).setup()
        Sheet().show(controller.get().supportFragmentManager, "sheet")
        // The show transaction is run at once, so the dialog exists before its attributes are
        // read.
        controller.get().supportFragmentManager.executePendingTransactions()
        assertEquals(R.style.BCLBaseTransitionFullScreenReversedCircular, animations(controller.get()))
        controller.pause()
        assertEquals(R.style.BCLBaseTransitionFullScreenCircular, animations(controller.get()))
        controller.resume()
        assertEquals(R.style.BCLBaseTransitionFullScreenNoAnimation, animations(controller.get()))
        // recreate destroys and rebuilds the host, and the fragment manager restores the sheet
        // under the same tag. The restored dialog still uses no animation.
        controller.recreate()
        assertEquals(R.style.BCLBaseTransitionFullScreenNoAnimation, animations(controller.get()))
    }
}
