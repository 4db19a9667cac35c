/*
 * Checks that a FastScroller with touch turned off still consumes a drag but leaves its progress
 * at 0, and that turning touch back on lets the same drag move it. The scroller gets max 100 and
 * an exact 500 by 40 size before any drag, so a drag at x 400, four fifths of the width, is
 * expected to give progress above 50.
 */
package com.galdafen.droid.imagetrimmer

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FastScrollerTest {
    /**
     * Both events share the down time t, with the move 10 ms later; the non-short-circuit and
     * delivers the move even when the down returns false, and the result is true only if both
     * events were consumed.
     */
    private fun drag(scroller: FastScroller, x: Float): Boolean {
        val t = SystemClock.uptimeMillis()
        val down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10f, 0)
        val move = MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, 10f, 0)
        return scroller.onTouchEvent(down) and scroller.onTouchEvent(move)
    }

    @Test
    fun disabledScrollerSwallowsTouchesWithoutMoving() {
        val scroller = FastScroller(RuntimeEnvironment.getApplication(), null)
        scroller.max = 100
        scroller.measure(
            View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY)
        )
        scroller.layout(0, 0, 500, 40)

        scroller.setTouchEnabled(false)
        // True here shows the disabled scroller still consumes the events, while the progress
        // check below shows they did not move it.
        assertTrue(drag(scroller, 400f))
        assertEquals(0, scroller.progress)

        scroller.setTouchEnabled(true)
        drag(scroller, 400f)
        assertTrue(scroller.progress > 50)
    }
}
