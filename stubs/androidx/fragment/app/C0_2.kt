// Stand-in for the minified FragmentTransitionImpl of androidx.fragment (internal there): the
// transition framework a fragment transaction uses; here only the bounds of a view on screen.
package androidx.fragment.app

import android.graphics.Rect
import android.view.View

abstract class C0_2 {
    /** Sets [outRect] to [view]'s bounds in screen coordinates. */
    fun boundsOnScreen(view: View, outRect: Rect) {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        outRect.set(location[0], location[1], location[0] + view.width, location[1] + view.height)
    }
}
