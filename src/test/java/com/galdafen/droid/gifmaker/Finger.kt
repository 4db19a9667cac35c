package com.galdafen.droid.gifmaker

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/**
 * Taps [view] as a finger does: a touch down and up at its centre, sent to the root of its window.
 * The control must be shown, at least 24 dp each way and inside the window, and the touch must
 * reach it (or, for a row of a list view, that list), not a view drawn over it.
 */
fun fingerTap(view: View) {
    val looper = shadowOf(Looper.getMainLooper())
    looper.idle()
    val root = view.rootView
    val name = runCatching { view.resources.getResourceEntryName(view.id) }.getOrDefault(view.javaClass.simpleName)
    assertTrue("$name is not shown", view.isShown && view.alpha > 0f)
    val minimum = 24 * view.resources.displayMetrics.density
    assertTrue("$name is ${view.width}x${view.height} px", view.width >= minimum && view.height >= minimum)
    val at = IntArray(2).also { view.getLocationInWindow(it) }
    val x = at[0] + view.width / 2f
    val y = at[1] + view.height / 2f
    assertTrue("$name's centre ($x, $y) is outside its window", x < root.width && y < root.height && x >= 0 && y >= 0)
    val time = SystemClock.uptimeMillis()
    root.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
    val reached = touchTargets(root)
    // A list view takes its rows' touches itself and clicks the row under the touch.
    val row = reached.last() is AbsListView && view.parent === reached.last()
    assertTrue("a touch at $name's centre reaches ${describe(reached.last())}", view in reached || row)
    root.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
    looper.idle()
}

/** The views that took the touch now going on, from the root down. */
private fun touchTargets(root: View): List<View> {
    val chain = mutableListOf(root)
    val first = ViewGroup::class.java.getDeclaredField("mFirstTouchTarget").apply { isAccessible = true }
    while (true) {
        val group = chain.last() as? ViewGroup ?: break
        val target = first.get(group) ?: break
        chain += target.javaClass.getDeclaredField("child").apply { isAccessible = true }.get(target) as View
    }
    return chain
}

private fun describe(view: View): String =
    runCatching { view.resources.getResourceEntryName(view.id) }.getOrDefault(view.javaClass.simpleName)
