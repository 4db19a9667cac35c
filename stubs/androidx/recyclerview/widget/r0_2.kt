// Stand-in for the minified name r0_2 of androidx.recyclerview.widget.RecyclerView.OnItemTouchListener:
// the real listener handing on to its minified members c (onInterceptTouchEvent), a (onTouchEvent)
// and e (onRequestDisallowInterceptTouchEvent).
package androidx.recyclerview.widget

import android.view.MotionEvent

interface r0_2 : RecyclerView.OnItemTouchListener {
    fun c(rv: RecyclerView, e: MotionEvent): Boolean

    fun a(rv: RecyclerView, e: MotionEvent)

    fun e(disallow: Boolean)

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean = c(rv, e)

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
        a(rv, e)
    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
        e(disallowIntercept)
    }
}
