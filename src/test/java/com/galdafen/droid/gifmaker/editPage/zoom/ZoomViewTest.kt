package com.galdafen.droid.gifmaker.editPage.zoom

import android.os.SystemClock
import android.view.MotionEvent
import com.galdafen.droid.gifmaker.editPage.zoom.ZoomView.Companion.applyZoomScale
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ZoomViewTest {

    private fun laidOut() = ZoomView(RuntimeEnvironment.getApplication(), null).apply { layout(0, 0, 1000, 800) }

    @Test
    fun releaseShiftsAreaBackInsideWithoutResizing() {
        val view = laidOut()
        view.zoomLeftNorm = -0.2f
        view.zoomRightNorm = 0.6f
        view.zoomTopNorm = 0.5f
        val t = SystemClock.uptimeMillis()
        // Far from the scale bar, so the touch is a plain release.
        view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 900f, 10f, 0))

        assertEquals(0f, view.zoomLeftNorm, 1e-4f)
        assertEquals(0.8f, view.zoomRightNorm, 1e-4f)
        // Height 0.8 * 800 = 640 from top 400 overflows by 240, so the top moves to 160 / 800.
        assertEquals(0.2f, view.zoomTopNorm, 1e-4f)
    }

    @Test
    fun scaleIsClampedToViewWidthAboutFocus() {
        val view = laidOut()
        view.zoomLeftNorm = 0.3f
        view.zoomRightNorm = 0.7f
        view.applyZoomScale(3f, 500f, 400f)

        // 400 px * 3 = 1200 is held at 1000, a scale of 2.5 about x = 500: left 300 -> 0.
        assertEquals(0f, view.zoomLeftNorm, 1e-4f)
        assertEquals(1f, view.zoomRightNorm, 1e-4f)
    }
}
